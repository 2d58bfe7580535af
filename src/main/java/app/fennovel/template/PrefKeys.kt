package app.fennovel.template

/** Preference keys under the names Home uses; the first-run key is TemplateConfig's first-app check. */
object PrefKeys {
    @JvmField
    val FIRST_RUN: String = TemplateConfig.prefFirstAppCheck
}
