/*
 * Declares the tree of Dagger components that Hilt uses to inject the app, rooted at SingletonC.
 * Each child is tied to its parent by a builder module: the module names the child in its
 * subcomponents list and binds the child's Builder to a Hilt builder type, and the parent installs
 * that module. The chain runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * A child sees all bindings of its ancestors, so NetworkModule's bindings reach every component.
 */
package com.rallenix.client;

import com.rallenix.client.app.di.NetworkModule;
import com.rallenix.client.app.presentation.activity.AppActivity_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.AddCardBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.AddCommentBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.CallToSupportBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.CancelOrderBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.NeedUpdateBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.PromoCodeBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.RatingBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.RouteBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.SchedulingBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.TariffDescriptionBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.bottomsheet.VehicleCategoryBottomSheet_GeneratedInjector;
import com.rallenix.client.app.presentation.dialog.CardRemoveDialog_GeneratedInjector;
import com.rallenix.client.app.presentation.dialog.LogoutUserDialog_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.ChatFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.ConfirmationFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.CreateOrderFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.HomeFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.OrderExecutionFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.OrderHistoryFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.OrderInfoFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.PersonalAreaFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.PointOnMapFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.ProfileFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.RegistrationFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.SettingsFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.SplashFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.fragment.WebViewFragment_GeneratedInjector;
import com.rallenix.client.app.presentation.service.MessagingService_GeneratedInjector;
import com.rallenix.client.app.presentation.viewmodel.AppViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.CreateOrderViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.HomeViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.MainViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.OrderHistoryViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.OrderInfoViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.PersonalAreaViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.PointOnMapViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.ProfileViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.RouteViewModel_HiltModules;
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace: each nested component sits beside the builder module that links it to its
 * parent, and each parent's modules list refers to those nested types by name.
 */
public final class App_HiltComponents {

	/**
	 * The private constructor keeps the holder from being instantiated.
	 */
	private App_HiltComponents() {}

	/**
	 * Deepest component, a child of FragmentC; with no modules and no injector interfaces it
	 * offers only bindings inherited from FragmentC and its ancestors.
	 */
	@Subcomponent
	public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
		/**
		 * ViewWithFragmentCBuilderModule binds this to ViewWithFragmentComponentBuilder, which
		 * FragmentC hands out through ViewWithFragmentComponentBuilderEntryPoint.
		 */
		@Subcomponent.Builder
		interface Builder extends ViewWithFragmentComponentBuilder {
		}
	}

	/**
	 * Fragment-level component: each listed injector interface adds an injection method for one
	 * bottom sheet, dialog or fragment, so a class whose injector is not listed has no way to be
	 * injected here. FragmentEntryPoint supplies fragments' default ViewModel factories, and
	 * installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
	 */
	@Subcomponent(modules = {
			App_HiltComponents.ViewWithFragmentCBuilderModule.class
	})
	public abstract static class FragmentC implements AddCardBottomSheet_GeneratedInjector, AddCommentBottomSheet_GeneratedInjector, CallToSupportBottomSheet_GeneratedInjector, CancelOrderBottomSheet_GeneratedInjector, NeedUpdateBottomSheet_GeneratedInjector, PromoCodeBottomSheet_GeneratedInjector, RatingBottomSheet_GeneratedInjector, RouteBottomSheet_GeneratedInjector, SchedulingBottomSheet_GeneratedInjector, TariffDescriptionBottomSheet_GeneratedInjector, VehicleCategoryBottomSheet_GeneratedInjector, CardRemoveDialog_GeneratedInjector, LogoutUserDialog_GeneratedInjector, ChatFragment_GeneratedInjector, ConfirmationFragment_GeneratedInjector, CreateOrderFragment_GeneratedInjector, HomeFragment_GeneratedInjector, OrderExecutionFragment_GeneratedInjector, OrderHistoryFragment_GeneratedInjector, OrderInfoFragment_GeneratedInjector, PersonalAreaFragment_GeneratedInjector, PointOnMapFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, RegistrationFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, SplashFragment_GeneratedInjector, WebViewFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
		// FragmentCBuilderModule binds this to FragmentComponentBuilder, which ActivityC exposes
		// through FragmentComponentBuilderEntryPoint.
		@Subcomponent.Builder
		interface Builder extends FragmentComponentBuilder {
		}
	}

	/**
	 * View-level child of ActivityC with no modules and no injectors, so it only passes on the
	 * bindings of ActivityC and its ancestors.
	 */
	@Subcomponent
	public abstract static class ViewC implements ViewComponent, GeneratedComponent {
		/**
		 * Reached as ViewComponentBuilder through ViewCBuilderModule and ActivityC's
		 * ViewComponentBuilderEntryPoint.
		 */
		@Subcomponent.Builder
		interface Builder extends ViewComponentBuilder {
		}
	}

	/**
	 * Built for ViewModels: each BindsModule adds one ViewModel binding,
	 * HiltWrapper_HiltViewModelFactory_ViewModelModule gathers them, and
	 * ViewModelFactoriesEntryPoint is how HiltViewModelFactory reads the result. All eleven
	 * ViewModels here have their KeyModule in ActivityRetainedC, so the key set and the binding
	 * set stay in step.
	 */
	@Subcomponent(modules = {
			AppViewModel_HiltModules.BindsModule.class,
			CreateOrderViewModel_HiltModules.BindsModule.class,
			HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
			HomeViewModel_HiltModules.BindsModule.class,
			MainViewModel_HiltModules.BindsModule.class,
			OrderHistoryViewModel_HiltModules.BindsModule.class,
			OrderInfoViewModel_HiltModules.BindsModule.class,
			PersonalAreaViewModel_HiltModules.BindsModule.class,
			PointOnMapViewModel_HiltModules.BindsModule.class,
			ProfileViewModel_HiltModules.BindsModule.class,
			RouteViewModel_HiltModules.BindsModule.class,
			WebSocketViewModel_HiltModules.BindsModule.class
	})
	public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
		// Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, installed in
		// ActivityRetainedC, so each ViewModelC is a child of the retained component and not of
		// ActivityC.
		@Subcomponent.Builder
		interface Builder extends ViewModelComponentBuilder {
		}
	}

	/**
	 * Activity-level component: it injects AppActivity, provides the activity's default ViewModel
	 * factories, and exposes the FragmentC and ViewC builders through two entry points that match
	 * the two builder modules it installs.
	 */
	@Subcomponent(modules = {
			App_HiltComponents.FragmentCBuilderModule.class,
			App_HiltComponents.ViewCBuilderModule.class,
			HiltWrapper_ActivityModule.class,
			HiltWrapper_DefaultViewModelFactories_ActivityModule.class
	})
	public abstract static class ActivityC implements AppActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
		// Bound to ActivityComponentBuilder by ActivityCBuilderModule and handed out through
		// ActivityRetainedC's ActivityComponentBuilderEntryPoint.
		@Subcomponent.Builder
		interface Builder extends ActivityComponentBuilder {
		}
	}

	@Subcomponent(modules = {
			AppViewModel_HiltModules.KeyModule.class,
			App_HiltComponents.ActivityCBuilderModule.class,
			App_HiltComponents.ViewModelCBuilderModule.class,
			CreateOrderViewModel_HiltModules.KeyModule.class,
			HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
			HomeViewModel_HiltModules.KeyModule.class,
			MainViewModel_HiltModules.KeyModule.class,
			OrderHistoryViewModel_HiltModules.KeyModule.class,
			OrderInfoViewModel_HiltModules.KeyModule.class,
			PersonalAreaViewModel_HiltModules.KeyModule.class,
			PointOnMapViewModel_HiltModules.KeyModule.class,
			ProfileViewModel_HiltModules.KeyModule.class,
			RouteViewModel_HiltModules.KeyModule.class,
			WebSocketViewModel_HiltModules.KeyModule.class
	})
	@ActivityRetainedScoped
	public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
		// Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
		// SingletonC installs and exposes through an entry point.
		@Subcomponent.Builder
		interface Builder extends ActivityRetainedComponentBuilder {
		}
	}

	/**
	 * Service-level child of SingletonC that injects MessagingService; it has no modules of its
	 * own, so only singleton-level bindings reach it.
	 */
	@Subcomponent
	public abstract static class ServiceC implements MessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
		/**
		 * Bound to ServiceComponentBuilder by ServiceCBuilderModule and exposed through
		 * SingletonC's ServiceComponentBuilderEntryPoint.
		 */
		@Subcomponent.Builder
		interface Builder extends ServiceComponentBuilder {
		}
	}

	@Singleton
	@Component(modules = {
			App_HiltComponents.ActivityRetainedCBuilderModule.class,
			App_HiltComponents.ServiceCBuilderModule.class,
			ApplicationContextModule.class,
			HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
			NetworkModule.class
	})
	public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
	}

	/**
	 * Naming ViewWithFragmentC in subcomponents makes it a child of whichever component installs
	 * this module, here FragmentC alone.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ViewWithFragmentC.class)
	interface ViewWithFragmentCBuilderModule {
		@Binds
		ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
	}

	/**
	 * Installed only in ActivityC, which makes FragmentC a child of ActivityC.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.FragmentC.class)
	interface FragmentCBuilderModule {
		/**
		 * A request for FragmentComponentBuilder resolves to FragmentC.Builder.
		 */
		@Binds
		FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
	}

	/**
	 * Installed only in ActivityC, giving ActivityC its second child, ViewC.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ViewC.class)
	interface ViewCBuilderModule {
		/**
		 * A request for ViewComponentBuilder resolves to ViewC.Builder.
		 */
		@Binds
		ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
	}

	/**
	 * Installed in ActivityRetainedC, not ActivityC, which is why ViewModelC sits beside ActivityC
	 * in the tree.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ViewModelC.class)
	interface ViewModelCBuilderModule {
		/**
		 * A request for ViewModelComponentBuilder resolves to ViewModelC.Builder.
		 */
		@Binds
		ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
	}

	/**
	 * Installed in ActivityRetainedC, making ActivityC its child.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ActivityC.class)
	interface ActivityCBuilderModule {
		/**
		 * A request for ActivityComponentBuilder resolves to ActivityC.Builder.
		 */
		@Binds
		ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
	}

	/**
	 * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ActivityRetainedC.class)
	interface ActivityRetainedCBuilderModule {
		/**
		 * A request for ActivityRetainedComponentBuilder resolves to ActivityRetainedC.Builder.
		 */
		@Binds
		ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
	}

	/**
	 * Installed in SingletonC, making ServiceC a direct child of the root.
	 */
	@dagger.Module(subcomponents = App_HiltComponents.ServiceC.class)
	interface ServiceCBuilderModule {
		/**
		 * A request for ServiceComponentBuilder resolves to ServiceC.Builder.
		 */
		@Binds
		ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
	}
}
