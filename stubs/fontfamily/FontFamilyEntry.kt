// Stand-in for core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (internal to the served core): the
// font files of a font family resource, named by type only (no caller builds one).
package fontfamily

class FontFamilyEntry
