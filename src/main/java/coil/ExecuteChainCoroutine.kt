/*
 * Runs one image request through a RealInterceptorChain as a two-argument suspend lambda, reading
 * the chain from a shared Ref only when it runs. invoke builds a fresh instance through create and
 * starts it. invokeSuspend then calls proceed with this coroutine as the continuation. The label
 * field records that proceed was already called, so a later resume returns the delivered value
 * instead of calling proceed again. The file-level suppression lets the class reach internal
 * members of the coroutine runtime and the image library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil

import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The debug metadata gives the source file, line, method and class that coroutine stack traces
 * report for this lambda.
 */
@DebugMetadata(f = "RealImageLoader.kt", l = [ 238 ], m = "invokeSuspend", c = "coil.RealImageLoader\$executeChain\$2")
internal class `RealImageLoader$executeChain$2`(val `this$0`: Ref.ObjectRef<RealInterceptorChain>, val `$request`: ImageRequest, completion: Continuation<Any?>) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Holds the CoroutineScope that create receives.
     */
    private var p0: CoroutineScope? = null
    /**
     * 0 until proceed has been invoked, 1 afterwards.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call makes a new instance sharing the same chain reference and request, so every
        // start gets its own label.
        val coroutine = `RealImageLoader$executeChain$2`(`this$0`, `$request`, completion as Continuation<Any?>)
        coroutine.p0 = value as CoroutineScope

        return coroutine as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Starting with a successful Unit result sends invokeSuspend down its first-run path.
        return (create(p1, p2) as `RealImageLoader$executeChain$2`).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // A resume after proceed suspended carries the chain's result or its failure.
        if (label == 1) return `$result`.getOrThrow()
        // A failure delivered on first entry is rethrown before any work starts.
        `$result`.getOrThrow()
        // Set before calling proceed, so that if proceed suspends, the later resume takes the
        // early-return branch above.
        label = 1
        val continuation = this

        // The suspending proceed is invoked with this coroutine as its continuation.
        @Suppress("UNCHECKED_CAST")
        val proceed = RealInterceptorChain::proceed as (RealInterceptorChain, ImageRequest, Continuation<Any?>) -> Any?
        val result = proceed(`this$0`.element, `$request`, continuation)
        // This is either the chain's result or the suspension marker, and in the second case the
        // caller waits for the resume.
        return result
    }
}
