// hands on to the served library: m0.c_2 is androidx.lifecycle.viewmodel.CreationExtras
package m0

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
