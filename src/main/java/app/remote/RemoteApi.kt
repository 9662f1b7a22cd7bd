package app.remote

/**
 * The subtitle REST service, built by Retrofit (AppModuleDefinition index 0).
 */
interface RemoteApi
