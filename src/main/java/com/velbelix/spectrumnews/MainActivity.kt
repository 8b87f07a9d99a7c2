package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout

/**
 * The launcher and main host: the app's tabs above the navigation host that shows their screens.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        TAB_TITLES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
    }

    companion object {
        /** Titles of the tabs: news, weather, sections, following, live TV and traffic. */
        private val TAB_TITLES = listOf(
            R.string.tab_news, R.string.tab_weather, R.string.tab_sections,
            R.string.tab_following, R.string.tab_live_tv, R.string.tab_traffic,
        )
    }
}
