package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base: AppCompatActivity.
 */
open class BaseActivity : AppCompatActivity()
