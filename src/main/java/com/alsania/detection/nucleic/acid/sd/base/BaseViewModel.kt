/*
 * Base for the Mavericks view models. executeCustom turns a server call's BaseModel answer into
 * the Async value a reducer sees, and the companion lets view-model factories fetch their
 * dependencies from Koin.
 */
package com.alsania.detection.nucleic.acid.sd.base

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import com.alsania.detection.nucleic.acid.sd.network.BaseModel
import org.koin.core.context.GlobalContext

abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Runs a server call as execute does, with the server's answer unwrapped: its result on
     * success, a failure with the server's message otherwise.
     */
    protected fun <T> (suspend () -> BaseModel<T>).executeCustom(reducer: S.(Async<T>) -> S) =
        suspend {
            val model = this()
            // Throwing is how a failed answer becomes Fail: execute catches the exception, so a
            // reply with success false reaches the reducer as Fail carrying message.
            if (model.success) model.result else throw IllegalStateException(model.message)
        }.execute(reducer = reducer)

    companion object {
        /**
         * What Koin holds for T, taken when first read; for the view-model factories.
         */
        inline fun <reified T : Any> ViewModelContext.injectKoin(): Lazy<T> =
            lazy { GlobalContext.get().get<T>() }

        // Without this, both functions would get the same JVM signature, a static injectKoin
        // taking a ViewModelContext, so this one is given another JVM name.
        @JvmName("injectKoinFor")
        inline fun <reified T : Any> injectKoin(viewModelContext: ViewModelContext): Lazy<T> =
            viewModelContext.injectKoin()
    }
}
