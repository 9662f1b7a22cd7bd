// Koin 3.1.2's startKoin as R8 inlined it into ApplicationClass.onCreate, moved verbatim out of the
// build (left-out in tools/sources.lists): its build names (rf.b_2 KoinApplication, rf.a_2 Koin,
// n2.c_2 ScopeRegistry, yf.a_2 Scope, ic.a_2 KoinAppAlreadyStartedException, yc.d_2 the
// measureDuration lambda, vd.k_2 the logger) are replaced there by GlobalContext.startKoin.
import java.util.concurrent.ConcurrentHashMap;

import n2.c_2;
import helpers.AppUtils;

import r1.g0_2;

import rf.a_2;
import rf.b_2;

import vd.k_2;

import yc.d_2;

                        KoinConfigLambda koinConfig = new KoinConfigLambda(this, 0);
                        b_2 koinApplication = new b_2();
                        a_2 koin = koinApplication.a;
                        c_2 scopeRegistry = koin.b;
                        yf.a_2 rootScope = koin.c;
                        rootScope.a = koin;
                        ((ConcurrentHashMap) scopeRegistry.c).put(rootScope.b, rootScope);
                        if (AppUtils.koinApplication != null) {
                                throw new ic.a_2("A Koin Application has already been started", 4);
                        }
                        AppUtils.koinApplication = koinApplication;
                        koinConfig.invoke(koinApplication);
                        g0_2.u(1, "lvl");
                        if (3 - 1 <= 0) {
                                d_2 createInstances = new d_2(koinApplication, 17);
                                long startTime = System.nanoTime();
                                createInstances.invoke();
                                k_2.g("instances started in " + (System.nanoTime() - startTime) / 1E06 + " ms");
                        } else {
                                koin.a();
                        }
