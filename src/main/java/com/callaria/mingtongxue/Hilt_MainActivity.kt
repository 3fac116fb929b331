/*
 * Connects MainActivity to a Hilt activity component. Each constructor registers a listener that
 * injects members once a context exists. Injection, generatedComponent and the saved-state holder
 * all share one lazily built ActivityComponentManager. onCreate binds the SavedStateHandleHolder
 * after the superclass runs, and onDestroy clears it.
 */
package com.callaria.mingtongxue

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Generated Hilt base class for MainActivity. Injects the activity's members once a
 * context becomes available.
 */
public abstract class Hilt_MainActivity : androidx.activity.ComponentActivity,
	GeneratedComponentManagerHolder {
	/**
	 * Volatile so that a manager written inside the lock is visible to threads that take the
	 * unlocked check in activityComponentManager.
	 */
	@Volatile
	private var componentManager: ActivityComponentManager? = null

	private var savedStateHandleHolder: SavedStateHandleHolder? = null

	private val componentManagerLock: Any = Any()

	/**
	 * Makes inject idempotent, so a repeated call does nothing.
	 */
	private var injected: Boolean = false

	public constructor() : super() {
		_initHiltInternal()
	}

	public constructor(contentLayoutId: Int) : super(contentLayoutId) {
		_initHiltInternal()
	}

	private fun _initHiltInternal() {
		addOnContextAvailableListener(
		  {
			inject()
		})
	}

	private fun initSavedStateHandleHolder() {
		// Skipped when the application holds no component, leaving the holder null so onDestroy
		// has nothing to clear.
		if (application is GeneratedComponentManagerHolder) {
			savedStateHandleHolder = activityComponentManager().savedStateHandleHolder
			// Extras are supplied only while the holder reports itself invalid.
			if (savedStateHandleHolder!!.isInvalid) {
				savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
			}
		}
	}

	public override fun componentManager(): GeneratedComponentManager<*> = activityComponentManager()

	public open fun createComponentManager(): ActivityComponentManager =
			ActivityComponentManager(this)

	public final override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

	public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	public open fun inject() {
		if (!injected) {
			injected = true
			(generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
		}
	}

	public override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		initSavedStateHandleHolder()
	}

	public override fun onDestroy() {
		super.onDestroy()
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder!!.clear()
		}
	}

	public fun activityComponentManager(): ActivityComponentManager {
		// Double-checked locking: the second check under componentManagerLock ensures that
		// concurrent first calls create only one manager.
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
