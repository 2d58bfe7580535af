package app.home

/**
 * State holding the id of the selected template.
 */
class TemplateSelectedState(val templateId: String) : HomeState()
