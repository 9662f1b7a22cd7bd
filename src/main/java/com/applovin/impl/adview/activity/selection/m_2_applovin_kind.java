// The AppLovin kind (0) of the merged click listener m_2, moved out of the build: it calls
// AppLovin SDK internals (d_2.v, com.applovin.impl.sdk.n_2) that nothing here identifies. The
// app's kinds 1 to 7 are in m_2.java.
            case 0:
                d_2 owner = (d_2) first;
                Activity activity = (Activity) second;
                com.applovin.impl.sdk.n_2 sdkInstance = (com.applovin.impl.sdk.n_2) third;
                d_2.v(owner, activity, sdkInstance, view);
                return;
