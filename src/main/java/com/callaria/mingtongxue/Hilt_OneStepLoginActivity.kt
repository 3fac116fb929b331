package com.callaria.mingtongxue

import androidx.lifecycle.ViewModelProvider
import bd.HiltViewModelFactory
import bd.HiltWrapperEntryPoint
import cd.ActivityComponentManager
import cd.SavedStateHandleHolder
import cd.SavedStateHandleViewModel
import cd.ViewModelComponentHolder
import ed.GeneratedComponentManagerHolder
import android.support.v4.media.EntryPoints
import java.util.Objects

/**
 * Generated Hilt base class for OneStepLoginActivity. Injects the activity's members once a
 * context becomes available.
 */
public abstract class Hilt_OneStepLoginActivity : androidx.activity.ComponentActivity,
	GeneratedComponentManagerHolder {
	/**
	 * Read without locking on the fast path; volatile makes the instance created under the lock
	 * visible there.
	 */
	@Volatile
	private var componentManager: ActivityComponentManager? = null

	private var savedStateHandleHolder: SavedStateHandleHolder? = null

	private val componentManagerLock: Any = Any()

	private var injected: Boolean = false

	public constructor() : super() {
		_initHiltInternal()
	}

	public constructor(contentLayoutId: Int) : super(contentLayoutId) {
		_initHiltInternal()
	}

	private fun _initHiltInternal() {
		// Registered by either constructor, so injection runs once a context is available and
		// subclasses need not call inject().
		addOnContextAvailableListener(
		  {
			inject()
		})
	}

	private fun initSavedStateHandleHolder() {
		// Done only when the application is a Hilt holder; otherwise savedStateHandleHolder stays
		// null.
		if (application is GeneratedComponentManagerHolder) {
			val componentManager = activityComponentManager()
			val viewModelHolder = componentManager.viewModelHolder
			val provider = ViewModelComponentHolder.getViewModelProvider(viewModelHolder.store, viewModelHolder.factory)
			savedStateHandleHolder = provider.get(SavedStateHandleViewModel::class).savedStateHandleHolder
			// Keeps extras already set; only an empty holder, as after onDestroy, gets this
			// instance's defaults.
			if (savedStateHandleHolder!!.creationExtras == null) {
				savedStateHandleHolder!!.creationExtras = defaultViewModelCreationExtras
			}
		}
	}

	public open fun componentManager(): GeneratedComponentManagerHolder = activityComponentManager()

	public open fun createComponentManager(): ActivityComponentManager =
			ActivityComponentManager(this)

	public final override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

	public override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
		val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
		val hiltInternalFactoryFactory = EntryPoints.get(
			this,
			HiltWrapperEntryPoint::class.java).getHiltInternalFactoryFactory()
		return HiltViewModelFactory(
			hiltInternalFactoryFactory.keySet,
			Objects.requireNonNull(defaultViewModelProviderFactory),
			hiltInternalFactoryFactory.viewModelComponentBuilder
		)
	}

	public open fun inject() {
		if (!injected) {
			// Flag flips before the injector call, so a second or re-entrant call does nothing.
			injected = true
			(generatedComponent() as OneStepLoginActivity_GeneratedInjector).injectOneStepLoginActivity(this as OneStepLoginActivity)
		}
	}

	public override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		initSavedStateHandleHolder()
	}

	public override fun onDestroy() {
		super.onDestroy()
		// Drops the extras stored in onCreate so the holder no longer keeps them.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder!!.creationExtras = null
		}
	}

	public fun activityComponentManager(): ActivityComponentManager {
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
