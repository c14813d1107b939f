package com.sollazo.autowifi.utils

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Helper class to obtain and manage the in-app review
 */

class ReviewViewModel @Keep constructor(val reviewManager: ReviewManager) : ViewModel() {

    private var prewarmed = false
    private var reviewInfoTask: Deferred<ReviewInfo>? = null

    /**
     * Returns the pre-warmed review info only when its request has already completed
     * and was not cancelled; it does not wait for a pending request.
     */
    suspend fun obtainReviewInfo(): ReviewInfo? = withContext(Dispatchers.Main.immediate) {
        reviewInfoTask?.run {
            // isCancelled is also true when the request failed, so a failed request yields null
            // here rather than getCompleted rethrowing its error.
            if (!isCompleted || isCancelled) {
                null
            } else {
                // Clearing the task hands each ReviewInfo out once and lets preWarmReview request
                // a fresh one, unless markPrewarmed was called.
                getCompleted().also { reviewInfoTask = null }
            }
        }
    }

    fun preWarmReview() {
        // At most one request exists at a time.
        if (!prewarmed && reviewInfoTask == null) {
            reviewInfoTask = viewModelScope.async { reviewManager.requestReview() }
        }
    }

    /**
     *  Marks the review as pre-warmed, so later calls to preWarmReview start no new request.
     */

    fun markPrewarmed() {
        prewarmed = true
    }
}
