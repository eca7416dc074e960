package o

/** Koin 3's Scope as o.ScopeHolder holds it, under the name it uses; it reads no member of it. */
class isSrgb
