package composer

/**
 * The composers' cache: its holder gives the context whose cache folder keeps their temporary
 * files (app.context.ContextHolder).
 */
interface ComposerCache
