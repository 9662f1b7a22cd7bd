package com.example.videoplayer.others.otherClasses

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the chosen language code in the default preferences and applies it to a context. The
 * context's own resources are updated in place, so callers that ignore the returned context still
 * get the language.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun onAttach(context: Context): Context {
        return applyLocale(context, getLanguage(context))
    }

    fun getLanguage(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(SELECTED_LANGUAGE, null) ?: Locale.getDefault().language
    }

    fun setLocale(context: Context, language: String): Context {
        persistLocalePreference(context, language)
        return applyLocale(context, language)
    }

    fun persistLocalePreference(context: Context, language: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply()
    }

    private fun applyLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
