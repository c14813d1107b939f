/*
 * Shows a searchable list of installed apps, each with a check box that records whether the app's
 * package is stored in the app database. The constructor loads the stored package names into an
 * in-memory map that getView reads to set each check box. toggleApp flips one entry, writes the
 * change to the database, broadcasts "UPDATE_DATA" and redraws. The filter searches a private copy
 * of the full list and replaces the shown list, rebuilding the fast-scroll letter sections each
 * time.
 */
package com.sollazo.autowifi.tasksmartwifi

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.SectionIndexer
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.sollazo.autowifi.binding.AppItemBinding
import com.sollazo.autowifi.database.DatabaseHelper
import com.sollazo.autowifi.utils.IconCache
import com.sollazo.wifiautoconnect.R

class ListAppsAdapter(
    context: Context,
    resource: Int,
    apps: List<AppEntry>,
    private val iconCacheHelper: IconCache
) : ArrayAdapter<AppEntry>(context, resource, apps),
    SectionIndexer {

    private val inflater: LayoutInflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
    /**
     * The filter reads from this copy, so the clear() and addAll() in updateList, which change the
     * adapter's own list, still leave the full set available for later searches.
     */
    private val apps: MutableList<AppEntry> = apps.toMutableList()
    /**
     * Holds only checked packages; a package counts as checked when its key is present, and the
     * Boolean value is not read.
     */
    private val checkedPackages: ArrayMap<String, Boolean> = ArrayMap()

    /**
     * Maps a section letter to the first position whose name starts with it.
     */
    private var sectionIndexMap = ArrayMap<String, Int>()
    private var sections: Array<String>? = null

    init {
        val dbHelper = DatabaseHelper(context)
        dbHelper.openDatabase()
        val cursor = dbHelper.queryPackageNames()
        cursor?.let {
            // An empty cursor skips the loop and leaves every app unchecked.
            if (it.moveToFirst()) {
                // The column index is found once and reused for every row.
                val index = it.run { getColumnIndex("package_name") }
                var packageName: String
                do {
                    packageName = it.getString(index)
                    checkedPackages[packageName] = true
                } while (it.moveToNext())
            }
        }
        cursor?.close()
        dbHelper.close()

        // Sections are rebuilt from the shown list whenever the filter changes it.
        buildSectionIndex(apps)
    }

    /**
     * For "alpha", "Beta", "bravo" this gives A→0 and B→1, because "bravo" is skipped once B
     * already has its first position. Names are upper-cased first, so case does not split a
     * letter. ArrayMap keeps keys in hash order, which for one-character strings is character
     * order.
     */
    private fun buildSectionIndex(apps: List<AppEntry>) {
        sectionIndexMap = ArrayMap()
        for (index in apps.indices) {
            val appName = apps[index].appName
            // Empty names get no section, since first() would throw on them.
            if (appName.isNotEmpty()) {
                val section = appName.first().uppercaseChar().toString()
                if (!sectionIndexMap.containsKey(section)) sectionIndexMap[section] = index
            }
        }
        sections = sectionIndexMap.keys.toTypedArray()
    }

    /**
     * The map, the broadcast and the redraw change only when the database reports a deleted row.
     */
    private fun removeApp(packageName: String) {
        val dbHelper = DatabaseHelper(context)
        dbHelper.openDatabase()
        val numRows = dbHelper.removeApp(packageName)
        if (numRows != 0) {
            checkedPackages.remove(packageName)
            broadcastUpdate()
            notifyDataSetChanged()
        }
        dbHelper.close()
    }

    private fun addApp(packageName: String) {
        val dbHelper = DatabaseHelper(context)
        dbHelper.openDatabase()
        val rowId = dbHelper.insertApp(packageName)
        // The map, the broadcast and the redraw change only when the returned row id is not 0.
        if (rowId != 0L) {
            checkedPackages[packageName] = true
            broadcastUpdate()
            notifyDataSetChanged()
        }
        dbHelper.close()
    }

    private fun updateList(apps: List<AppEntry>) {
        clear()
        addAll(apps)
        buildSectionIndex(apps)
        notifyDataSetChanged()
    }

    private fun broadcastUpdate() {
        val updateIntent = Intent("UPDATE_DATA")
        context.sendBroadcast(updateIntent)
    }

    override fun getSections(): Array<String>? {
        return sections
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            private val filterResults = FilterResults()

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null, empty or whitespace-only query shows the whole list.
                if (constraint.isNullOrEmpty() || constraint.isBlank()) {
                    filterResults.values = apps
                    filterResults.count = apps.size
                    return filterResults
                }

                val filteredApps = mutableListOf<AppEntry>()
                for (app in apps) {
                    // A case-insensitive substring match, so "ma" matches both "Maps" and "Gmail".
                    if (app.appName.contains(constraint, ignoreCase = true)) filteredApps.add(app)
                }

                filterResults.values = filteredApps
                filterResults.count = filteredApps.size

                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results give an empty list.
                updateList(if (results != null) results.values as List<AppEntry> else emptyList())
            }

        }
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Returns the first position carrying that letter; an out-of-range index or unset sections
        // throws.
        return sectionIndexMap[sections!![sectionIndex]]!!
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    class ViewHolder(val itemBinding: AppItemBinding)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentView: View
        val viewHolder: ViewHolder
        /**
         * A new row is inflated only when there is no view to recycle, and its binding is kept in
         * the tag so reused rows skip the lookup.
         */
        if (convertView == null) {
            currentView = inflater.inflate(R.layout.app_item_layout, parent, false)
            val binding = AppItemBinding.bind(currentView)
            viewHolder = ViewHolder(binding)
            currentView.tag = viewHolder
        } else {
            currentView = convertView
            viewHolder = currentView.tag as ViewHolder
        }
        getItem(position)?.let {
            viewHolder.itemBinding.txtAppName.text = it.appName

            val componentName = iconCacheHelper.buildComponentName(it.packageName, it.appName)
            val iconFile = iconCacheHelper.getIconFile(componentName)
            val appIcon = viewHolder.itemBinding.appIcon
            // Loads the cached icon file into the ImageView through Coil
            val imageLoader = Coil.imageLoader(appIcon.context)
            val requestBuilder = ImageRequest.Builder(appIcon.context)
            requestBuilder.data(iconFile)
            requestBuilder.target(appIcon)
            requestBuilder.crossfade(false)
            // The load runs asynchronously, and Coil binds it to this ImageView as the target.
            imageLoader.enqueue(requestBuilder.build())

            // This is set on every bind, so a recycled row never keeps another app's check state.
            viewHolder.itemBinding.cbCheck.isChecked = checkedPackages.containsKey(it.packageName)
        }

        return currentView
    }

    /**
     * Entries found in the map are removed and others are added, so calling it twice on the same
     * package restores the first state, as long as both database writes succeed.
     */
    fun toggleApp(packageName: String) {
        when {
            checkedPackages.containsKey(packageName) -> removeApp(packageName)
            else -> addApp(packageName)
        }
    }

}
