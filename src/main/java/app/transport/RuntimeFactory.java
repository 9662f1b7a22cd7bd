/*
 * Builds one of three object kinds from five stored providers, chosen by the index fixed at
 * construction; each get() call asks every provider for a value and passes the five results
 * positionally to the chosen constructor.
 */
package app.transport;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class RuntimeFactory implements x5.b_2 {
    public final int index;
    public final pb.a_2 applicationProvider;
    public final pb.a_2 clockProvider;
    public final pb.a_2 schedulerProvider;
    public final pb.a_2 storeProvider;
    public final pb.a_2 executorProvider;
    
    public RuntimeFactory(pb.a_2 applicationProvider, pb.a_2 clockProvider, x5.b_2 schedulerProvider, pb.a_2 storeProvider, pb.a_2 executorProvider, int index) {
        this.index = index;
        this.applicationProvider = applicationProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
    }
    
    @Override
    public final Object get() {
        int index = this.index;
        pb.a_2 fifth = this.executorProvider;
        pb.a_2 fourth = this.storeProvider;
        pb.a_2 third = this.schedulerProvider;
        pb.a_2 second = this.clockProvider;
        pb.a_2 first = this.applicationProvider;
        // Index 0 builds a TransportRuntime, 1 builds z5.a_2, and every other value, negatives
        // included, falls through to b6.k_2.
        switch (index) {
            case 0:
                return new TransportRuntime((d6.a_2) first.get(), (d6.a_2) second.get(), (z5.b_2) third.get(), (a6.h_2) fourth.get(), (a6.j_2) fifth.get());
            case 1:
                return new z5.a_2((Executor) first.get(), (v5.f_2) second.get(), (a6.k_2) third.get(), (b6.d_2) fourth.get(), (c6.c_2) fifth.get());
            default:
                // The fifth provider is used as is when it already is a w5.a_2; otherwise it is
                // null-checked and wrapped in x5.a_2, so a null provider throws
                // NullPointerException.
                return new b6.k_2((d6.a_2) first.get(), (d6.a_2) second.get(), (b6.a_2) third.get(), (b6.n_2) fourth.get(), (w5.a_2) (fifth instanceof w5.a_2 ? fifth : new x5.a_2(Objects.requireNonNull(fifth))));
        }
    }
}
