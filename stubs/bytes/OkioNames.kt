// Hands on to the served Okio: bytes.Buffer is okio.Buffer and bytes.FilePath is okio.Path.
package bytes

typealias Buffer = okio.Buffer
typealias FilePath = okio.Path
