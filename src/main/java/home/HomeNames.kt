package home

/** The home screen's names for its listeners and pager adapter. */
typealias HomeClickListener = app.listeners.HomeScreenClickListener
typealias ExitAdListener = app.listeners.AdListenerAdapter
typealias HomeScreenAction = app.listeners.HomeAdCallback
typealias HomeScreenListener = app.listeners.HomeScreenObserver
typealias ViewPagerAdapter = app.listeners.FragmentPagerAdapter
