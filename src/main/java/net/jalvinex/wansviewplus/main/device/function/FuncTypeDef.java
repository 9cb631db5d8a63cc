package net.jalvinex.wansviewplus.main.device.function;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The tags of the function grid's entries (FunctionBean.tag); a custom button's tag is
 * "CUSTOM_BUTTON-" followed by its id.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"ACTIVE", "ALARM_WHISTLE", "BIRD_LIBRARY", "FEED", "FEED_RECORD", "LIGHT_CONTROL", "NIGHT_LAMP", "POSITION", "PRIVACY_MODE", "PTZ", "RECORD", "SCARE_SQUIRREL", "TALK_MODE", "TIMING_FEED", "VOICE_CHANGE", "VOICE_LULLABY", "VOICE_RECORDER", "ZOOM"})
public @interface FuncTypeDef {
}
