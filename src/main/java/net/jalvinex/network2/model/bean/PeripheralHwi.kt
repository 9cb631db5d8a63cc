/*
 * Holds a serializable hardware input whose state values and names are parallel comma-separated
 * lists, and finds the names of its current and opposite states from them.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PeripheralHwi(var id: String, var name: String, var type: String, var curState: String?, var stateNames: String?, var stateValues: String?) : Serializable{

    companion object{
        const val BUTTON_TYPE_SINGLE = "single"

        const val BUTTON_TYPE_DOUBLE = "double"
    }

    fun getCurStateName(): String?{
        try {
            // For example, values "0,1", names "Off,On" and curState "1" give index 1 and the name
            // "On". A state not in the list gives -1, get throws, and null is returned.
            var index = stateValues?.split(",")?.indexOf(curState) ?: 0
            return stateNames?.split(",")?.get(index)
        }catch (ex:Exception){

        }
        return null
    }

    fun getOppositeState(): String?{
        try {
            val state1:String? = stateValues?.split(",")?.get(0)
            val state2:String? = stateValues?.split(",")?.get(1)
            // Only the first two values are read, and any state other than the first maps to the
            // first.
            return if(curState == state1){
                state2
            }else{
                state1
            }
        }catch (ex:Exception){

        }
        return null
    }

    fun getOppositeStateName(): String?{
        try {
            val index = stateValues?.split(",")?.indexOf(curState) ?: 0
            // A state not in the list (index -1) also returns the first name.
            return stateNames?.split(",")?.get(if(index == 0) 1 else 0)
        }catch (ex:Exception){

        }
        return null
    }
}
