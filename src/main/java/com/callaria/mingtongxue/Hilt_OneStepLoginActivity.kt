/*
 * Connects OneStepLoginActivity, an AppCompatActivity, to a Hilt activity component in the same
 * way as MainActivity's base. A context-available listener calls inject once, and every component
 * lookup goes through a single ActivityComponentManager created on first use. The saved-state
 * holder is bound in onCreate, but only for a component-holding application, and released in
 * onDestroy.
 */
package com.callaria.mingtongxue

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Generated Hilt base class for OneStepLoginActivity. Injects the activity's members once a
 * context becomes available.
 */
public abstract class Hilt_OneStepLoginActivity : androidx.appcompat.app.AppCompatActivity,
	GeneratedComponentManagerHolder {
	/**
	 * Read outside the lock, so it must be volatile for the double-checked creation below to
	 * publish the manager.
	 */
	@Volatile
	private var componentManager: ActivityComponentManager? = null

	private var savedStateHandleHolder: SavedStateHandleHolder? = null

	private val componentManagerLock: Any = Any()

	/**
	 * Set before the injector runs, so only the first inject call performs member injection.
	 */
	private var injected: Boolean = false

	public constructor() : super() {
		_initHiltInternal()
	}

	public constructor(contentLayoutId: Int) : super(contentLayoutId) {
		_initHiltInternal()
	}

	private fun _initHiltInternal() {
		// Injection waits for this listener rather than running in the constructor.
		addOnContextAvailableListener(
		  {
			inject()
		})
	}

	private fun initSavedStateHandleHolder() {
		// When the application is not a GeneratedComponentManagerHolder, the holder stays null.
		if (application is GeneratedComponentManagerHolder) {
			savedStateHandleHolder = activityComponentManager().savedStateHandleHolder
			if (savedStateHandleHolder!!.isInvalid) {
				savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
			}
		}
	}

	public override fun componentManager(): GeneratedComponentManager<*> = activityComponentManager()

	public open fun createComponentManager(): ActivityComponentManager =
			ActivityComponentManager(this)

	public final override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

	/**
	 * Hands the superclass factory to Hilt's activity factory, so ViewModels requested here go
	 * through Hilt.
	 */
	public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	public open fun inject() {
		if (!injected) {
			injected = true
			(generatedComponent() as OneStepLoginActivity_GeneratedInjector).injectOneStepLoginActivity(this as OneStepLoginActivity)
		}
	}

	public override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs after super.onCreate, so the holder is bound once the base activity has been
		// created.
		initSavedStateHandleHolder()
	}

	public override fun onDestroy() {
		super.onDestroy()
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder!!.clear()
		}
	}

	public fun activityComponentManager(): ActivityComponentManager {
		// Fast path skips locking once the manager exists; the re-check inside the lock stops two
		// racing threads from both creating one.
		if (componentManager == null) {
			synchronized(componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager()
				}
			}
		}
		return componentManager!!
	}
}
