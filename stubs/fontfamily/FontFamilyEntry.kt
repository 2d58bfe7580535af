// Stand-in for core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (internal to the served core): the
// font files of a font family resource.
package fontfamily

class FontFamilyEntry(val fileNames: List<String>)
