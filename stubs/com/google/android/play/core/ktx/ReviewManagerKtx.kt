/*
 * Stand-in for play-core's ktx artifact, which the registry does not serve: the suspend form of
 * ReviewManager.requestReviewFlow(), handed on to the served play-core library.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Requests the review flow and suspends until the store answers.
 */
suspend fun ReviewManager.requestReview(): ReviewInfo = suspendCancellableCoroutine { continuation ->
    requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(task.exception ?: IllegalStateException("Review flow failed"))
        }
    }
}
