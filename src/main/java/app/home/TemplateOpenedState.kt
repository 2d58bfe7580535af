package app.home

/**
 * State holding the id of the opened template.
 */
class TemplateOpenedState(val templateId: String) : HomeState()
