package com.example.videoplayer.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguagesAdapter
import app.ui.AdCallbackAdapter
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.models.GenericModel
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import videoplayer.viewmodels.AdsViewModel

/**
 * Language choice of the first run: a tap selects a language, done stores it through LocaleHelper,
 * sets the flag that the splash reads and opens the home screen.
 */
class LanguageScreenActivity : AppCompatActivity() {
    val viewModel: AdsViewModel by viewModel()
    private val tinyDb: SharedPrefsStore by lazy { SharedPrefsStore(this) }
    private val languagesAdapter = LanguagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        setContentView(R.layout.activity_language_screen)

        // The row of the current language starts selected; an unknown code selects the first row.
        val names = resources.getStringArray(R.array.appLanguages)
        val codes = resources.getStringArray(R.array.appLanguageCodes)
        val current = codes.indexOf(LocaleHelper.getLanguage(this)).coerceAtLeast(0)
        names.forEachIndexed { index, name ->
            languagesAdapter.languagesList.add(GenericModel(name, codes[index], index == current))
        }
        languagesAdapter.selectedPosition = current

        val languageList = findViewById<RecyclerView>(R.id.languageList)
        languageList.layoutManager = LinearLayoutManager(this)
        languageList.adapter = languagesAdapter

        findViewById<View>(R.id.doneBtn).setOnClickListener {
            val language = languagesAdapter.languagesList[languagesAdapter.selectedPosition] as GenericModel
            LocaleHelper.setLocale(this, language.code)
            tinyDb.putBoolean2("isFirstTimeShowingLanguageScreen", true)
            // A loaded interstitial is shown first; its callback opens the next screen.
            val ad = viewModel.repository.interstitialAd
            if (ad != null) {
                ad.setFullScreenContentCallback(AdCallbackAdapter(this, 1))
                ad.show(this)
            } else {
                openNextScreen()
            }
        }
    }

    fun openNextScreen() {
        startActivity(Intent(this, HomeScreen::class.java))
        finish()
    }
}
