// Stand-in for a merged view-model extras provider type; the tree calls none of its members.
package viewmodel

interface ExtrasProvider
