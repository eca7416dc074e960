package o

class ModuleContainer {

    val registry = getGreen(this)

    private val secondaryRegistry = getRed(this)

    var active: ColorKt = `withSkew$default`()

    /**
     * All the modules that were added.
     */
    private val registered = HashSet<`withTranslation$default`>()

    /**
     * Makes sure the registry is created before calling into its current value.
     */
    fun reset() {
        // The registry must exist before its value is read, so creation happens first here.
        ensureCreated()
        registry.value().ClientTransaction()
    }

    /**
     * Creates the registry's instance if it doesn't exist yet.
     */
    fun ensureCreated() {
        // Creates only when nothing exists yet, so repeated calls keep the first instance.
        if (registry.extraCallback() == null)
            registry.TargetApi()
    }

    /**
     * Adds a list of modules and loads them into the registry.
     *
     * @param modules The list of modules to be added.
     */
    fun addModules(modules: List<`withTranslation$default`>) {
        // Locking on the container keeps the registered set and the registry load in step when
        // modules are added from several threads.
        synchronized(this) {
            registered.addAll(modules)
            registry.ClientTransaction(modules)
        }
    }

    /**
     * Creates the instance explicitly.
     */
    fun start() {
        registry.TargetApi()
    }

}
