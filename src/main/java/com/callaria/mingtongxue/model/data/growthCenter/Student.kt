package com.callaria.mingtongxue.model.data.growthCenter

import com.callaria.mingtongxue.model.data.Child

/**
 * The student of a growth-center page is the child itself.
 */
typealias Student = Child
