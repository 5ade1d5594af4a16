/*
 * Sets up the app-wide libraries when the process starts, and keeps process-wide state in the
 * companion: the application context, the product flavor, the logged-in user and the activity in
 * front. onCreate stores the context, initializes MMKV, the ObjectBox store, Koin and Mavericks,
 * then registers FrontActivityTracker. Within this class, that tracker's resume and destroy
 * callbacks are the only writers of frontActivity. All of this state lives in static fields for
 * the whole process, so readers get null for appContext, loginUser or frontActivity until the step
 * that sets it has run.
 */
package com.alsania.detection.nucleic.acid.sd

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import com.alsania.detection.nucleic.acid.sd.database.LoginUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.util.KoinAppConfigurer
import com.alsania.detection.nucleic.acid.sd.util.ProductFlavorKey
import com.tencent.mmkv.MMKV
import org.koin.core.context.startKoin

class MeshApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Stored before any library is initialized, so code run during those initializations can
        // already read appContext.
        appContext = this
        MMKV.initialize(this)
        ObjectBox.init(this)
        startKoin(KoinAppConfigurer(this))
        Mavericks.initialize(this)
        // Registered last, after every library is ready; no activity exists yet at this point, so
        // frontActivity stays null until the first onActivityResumed.
        registerActivityLifecycleCallbacks(FrontActivityTracker)
    }

    /**
     * Keeps the activity in front, on which the token-invalid dialog shows.
     */
    private object FrontActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // Every resume overwrites the reference, while pausing and stopping leave it alone, so
            // it still names the last resumed activity while the app is in the background.
            frontActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Identity check: if A resumes and then B resumes over it, destroying A leaves
            // frontActivity as B. Only destroying the held activity clears it, which drops the
            // reference to a finished activity.
            if (frontActivity === activity) frontActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        /**
         * Null until onCreate runs; only this class writes it.
         */
        var appContext: Context? = null
            private set

        /**
         * The product flavor, set by the build (BuildConfig.FLAVOR).
         */
        var productFlavor: String = BuildConfig.FLAVOR

        /**
         * The user logged in, set by the login screen.
         */
        var loginUser: LoginUser? = null

        var frontActivity: Activity? = null
            private set

        fun isProductDefault() = productFlavor == ProductFlavorKey.PRODUCT_DEFAULT
    }
}
