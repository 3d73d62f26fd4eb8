package unnamed

/** Loads the app's feature modules once consent is given. No module registers itself in this build. */
object ModuleLoader {
    @Volatile
    var loaded = false
        private set

    @JvmStatic
    fun loadModules() {
        loaded = true
    }
}
