package com.callaria.mingtongxue;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.lifecycle.v0_2;

import bd.h_2;

import cd.i_2;

import java.util.Map;
import java.util.Set;

import yc.d_2;
import yc.e_2;
import yc.f_2;
import yc.g_2;

public final class App_HiltComponents {
    /**
     * Never instantiated; only the nested component and module types are used.
     */
    private App_HiltComponents() {
    }

    /**
     * Root component: it injects App and hands out builders for the activity-retained and service
     * child components.
     */
    public abstract static class SingletonC implements App_GeneratedInjector, cd.c_2, ed.a_2 {
        public abstract Set<Boolean> getDisableFragmentGetContextFix();

        @Override
        public abstract ad.b_2 retainedComponentBuilder();

        public abstract ad.d_2 serviceComponentBuilder();
    }

    public abstract static class ServiceC implements d_2, ed.a_2 {
        public interface Builder extends ad.d_2 {
            d_2 build();

            ad.d_2 service(Service service);
        }
    }

    /**
     * Parent of ActivityC: activity component builders are obtained from this component.
     */
    public abstract static class ActivityRetainedC implements yc.b_2, cd.a_2, cd.e_2, ed.a_2 {
        @Override
        public abstract ad.a_2 activityComponentBuilder();

        @Override
        public abstract xc.a_2 getActivityRetainedLifecycle();

        public interface Builder extends ad.b_2 {
            @Override
            yc.b_2 build();

            @Override
            ad.b_2 savedStateHandleHolder(i_2 holder);
        }
    }

    public abstract static class ViewModelC implements f_2, bd.f_2, ed.a_2 {
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();

        /**
         * A ViewModel component needs both a v0_2 saved-state handle and an xc.b_2 lifecycle
         * passed to its builder.
         */
        public interface Builder extends ad.f_2 {
            @Override
            f_2 build();

            @Override
            ad.f_2 savedStateHandle(v0_2 savedStateHandle);

            @Override
            ad.f_2 viewModelLifecycle(xc.b_2 lifecycle);
        }
    }

    /**
     * One activity component type serves both MainActivity and OneStepLoginActivity. Adding
     * another injected activity means adding its injector interface to this list.
     */
    public abstract static class ActivityC implements MainActivity_GeneratedInjector, OneStepLoginActivity_GeneratedInjector, yc.a_2, bd.a_2, h_2, ed.a_2 {
        public abstract ad.c_2 fragmentComponentBuilder();

        @Override
        public abstract bd.b_2 getHiltInternalFactoryFactory();

        public abstract ad.e_2 viewComponentBuilder();

        public interface Builder extends ad.a_2 {
            @Override
            ad.a_2 activity(Activity activity);

            @Override
            yc.a_2 build();
        }
    }

    /**
     * Child of ActivityC through fragmentComponentBuilder. View components built from here are
     * ViewWithFragmentC, not ViewC.
     */
    public abstract static class FragmentC implements yc.c_2, ed.a_2 {
        public abstract bd.b_2 getHiltInternalFactoryFactory();

        public abstract ad.g_2 viewWithFragmentComponentBuilder();

        public interface Builder extends ad.c_2 {
            yc.c_2 build();

            ad.c_2 fragment(i2.a_2 fragment);
        }
    }

    public abstract static class ViewC implements e_2, ed.a_2 {
        public interface Builder extends ad.e_2 {
            e_2 build();

            ad.e_2 view(View view);
        }
    }

    public abstract static class ViewWithFragmentC implements g_2, ed.a_2 {
        public interface Builder extends ad.g_2 {
            g_2 build();

            ad.g_2 view(View view);
        }
    }

    /**
     * Each module binds a nested Builder to its ad builder supertype. A request for that supertype
     * then receives this component's builder.
     */
    public interface ActivityRetainedCBuilderModule {
        ad.b_2 bind(ActivityRetainedC.Builder builder);
    }

    public interface ActivityCBuilderModule {
        ad.a_2 bind(ActivityC.Builder builder);
    }

    public interface ViewModelCBuilderModule {
        ad.f_2 bind(ViewModelC.Builder builder);
    }

    public interface ViewCBuilderModule {
        ad.e_2 bind(ViewC.Builder builder);
    }

    public interface FragmentCBuilderModule {
        ad.c_2 bind(FragmentC.Builder builder);
    }

    public interface ViewWithFragmentCBuilderModule {
        ad.g_2 bind(ViewWithFragmentC.Builder builder);
    }

    public interface ServiceCBuilderModule {
        ad.d_2 bind(ServiceC.Builder builder);
    }
}
