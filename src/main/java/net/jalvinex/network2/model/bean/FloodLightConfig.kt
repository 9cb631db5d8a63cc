/*
 * Holds a flood light's settings as a serializable bean: an on/off toggle string, a brightness, an
 * optional auto policy and optional time policies. The boolean helpers treat a null policy or list
 * as disabled and enable equal to 1 as enabled.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class FloodLightConfig(var toggle: String="off", brightness: Int = 0, var autoPolicy: AutoPolicy?=null, var timePolicies: List<FloodLightTimePolicies>?=null) :
    Serializable {

    // read back clamped to 1..100
    var brightness: Int = brightness
        get() {
            // The stored value is kept as given: the default 0 reads back as 1, and 250 reads back
            // as 100.
            if (field < 1){
                return 1
            }else if (field > 100){
                return 100
            }else{
                return field
            }
        }

    fun isAutoPolicyEnable(): Boolean {
        autoPolicy?.let {
            return it.enable==1
        }
        return false
    }

    fun isTimePolicyEnable(no:Int): Boolean {
        timePolicies?.let {
            // If several policies share the number, only the first match decides; no match gives
            // false.
            val filter = it.filter { item -> item.no==no}
            if(filter.isNotEmpty()){
                return filter.get(0).enable==1
            }
        }
        return false
    }

    fun isTimePolicyEnable(): Boolean {
        timePolicies?.let {
            it.forEach{policy ->
                if(policy.enable==1){
                    return true
                }
            }
        }
        return false
    }

    /**
     * Any value other than exactly "on" counts as off.
     */
    fun isToggle() = toggle=="on"

    fun setToggle(isChecked:Boolean){
        toggle = if(isChecked){
            "on"
        }else{
            "off"
        }
    }

    override fun toString(): String {
        return "FloodLightConfig(toggle='$toggle', brightness=$brightness, autoPolicy=$autoPolicy, timePolices=$timePolicies)"
    }

}
