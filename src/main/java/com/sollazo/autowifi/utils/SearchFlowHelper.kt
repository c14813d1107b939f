package com.sollazo.autowifi.utils

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object SearchFlowHelper {

    /**
     * Emits the query text on every change, for as long as the flow is collected.
     */
    fun observeQuery(searchView: SearchView): Flow<String> = callbackFlow {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                trySend(newText.orEmpty())
                return true
            }
        })
        awaitClose { searchView.setOnQueryTextListener(null) }
    }
}
