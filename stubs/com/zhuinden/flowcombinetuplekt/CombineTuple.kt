// Stand-in for flow-combinetuple, which no registry here serves: combines flows into a tuple, handing on to kotlinx.coroutines' combine.
package com.zhuinden.flowcombinetuplekt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of both flows, as a pair, each time either emits. */
fun <T1, T2> combineTuple(flow1: Flow<T1>, flow2: Flow<T2>): Flow<Pair<T1, T2>> =
    combine(flow1, flow2) { value1, value2 -> Pair(value1, value2) }
