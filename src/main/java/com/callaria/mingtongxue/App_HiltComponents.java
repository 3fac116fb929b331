/*
 * Declares the abstract component classes and builder interfaces for the Hilt scopes: singleton,
 * activity-retained, view-model, activity, fragment, view, view-with-fragment and service. Parents
 * create their children through builder accessors. SingletonC yields the retained and service
 * builders, ActivityRetainedC yields the activity builder, ActivityC yields the fragment and view
 * builders, and FragmentC yields the view-with-fragment builder. Each builder must be given its
 * Android object or holder before build(), so a child component can only be made for a specific
 * activity, fragment, view or service. The nested module interfaces at the end map each concrete
 * Builder to the library builder type that callers ask for.
 */
package com.callaria.mingtongxue;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

public final class App_HiltComponents {
    /**
     * The private constructor blocks instantiation, since only the nested types are meant to be
     * used.
     */
    private App_HiltComponents() {
    }

    /**
     * Root of the tree. The cast in Hilt_App.hiltInternalInject only works because the built
     * singleton component implements App_GeneratedInjector, and this class declares that.
     */
    public abstract static class SingletonC implements App_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        public abstract Set<Boolean> getDisableFragmentGetContextFix();

        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        public abstract ServiceComponentBuilder serviceComponentBuilder();
    }

    /**
     * Built from SingletonC.serviceComponentBuilder(). A Service must be supplied through
     * service() before build().
     */
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        public interface Builder extends ServiceComponentBuilder {
            ServiceComponent build();

            ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Sits between the singleton component and each activity component, and hands out the activity
     * builder. It also exposes the lifecycle object for this retained scope.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

        /**
         * savedStateHandleHolder() must be called before build(), because the retained component
         * is created around that holder.
         */
        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();

            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
        }
    }

    /**
     * Both maps use raw types, so the compiler does not check their keys or values. The plain map
     * and the assisted map are kept as two separate lookups for the view-model factory.
     */
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();

        /**
         * A ViewModel component needs both a SavedStateHandle and a ViewModelLifecycle passed to its
         * builder.
         */
        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
        }
    }

    /**
     * One activity component type implements the injectors for both MainActivity and
     * OneStepLoginActivity, so the same component can inject either activity. It also supplies the
     * default view-model factory, and it is the parent of the fragment and view components.
     */
    public abstract static class ActivityC implements MainActivity_GeneratedInjector, OneStepLoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        public abstract ViewComponentBuilder viewComponentBuilder();

        /**
         * activity() must be called before build(), so that each activity component is tied to one
         * Activity instance.
         */
        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponentBuilder activity(Activity activity);

            @Override
            ActivityComponent build();
        }
    }

    /**
     * The fragment scope has its own getHiltInternalFactoryFactory(), so view models requested
     * from a fragment go through this component rather than the activity's.
     */
    public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        public interface Builder extends FragmentComponentBuilder {
            FragmentComponent build();

            FragmentComponentBuilder fragment(Fragment fragment);
        }
    }

    /**
     * Reached from ActivityC.viewComponentBuilder(). It takes only a View, with no fragment in its
     * parent chain.
     */
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            ViewComponentBuilder view(View view);
        }
    }

    /**
     * Also takes a View, but it is reached from FragmentC. Views created this way can see
     * fragment-scoped bindings, while ViewC views cannot.
     */
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            ViewWithFragmentComponentBuilder view(View view);
        }
    }

    /**
     * Each module binds a nested Builder to its builder supertype. A request for that supertype
     * then receives this component's builder.
     */
    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Binds ActivityC.Builder as the ActivityComponentBuilder, which is the type that
     * ActivityRetainedC.activityComponentBuilder() returns.
     */
    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Binds ServiceC.Builder as the ServiceComponentBuilder that
     * SingletonC.serviceComponentBuilder() hands out.
     */
    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
