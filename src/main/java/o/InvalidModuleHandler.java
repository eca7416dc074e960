package o;

/** kotlin-reflect's InvalidModuleNotifier under the name o.ModuleValidator uses: told when an invalid module is accessed. */
public interface InvalidModuleHandler {
    void onInvalidModule(ModuleHandle module);
}
