// Stand-in for a merged styled-text type that Dispatcher.isIdentity recognises.
package text

interface SpanText : CharSequence
