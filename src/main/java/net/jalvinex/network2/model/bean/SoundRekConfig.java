package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Sound recognition: which sounds raise an alarm.
 */
public class SoundRekConfig implements Serializable {
    public String enable;
    public String cognitiveTypes;
    /** Per sound type: "1" recognises it (rek) / raises an alarm for it (pnm). */
    private String rekBabyCrying;
    private String pnmBabyCrying;
    private String rekNoise;
    private String pnmNoise;
    private String pnmO1;
    /** 1 once the camera has stored this config. */
    private int __persistent;

    public String getRekBabyCrying() { return rekBabyCrying; }
    public void setRekBabyCrying(String rekBabyCrying) { this.rekBabyCrying = rekBabyCrying; }
    public String getPnmBabyCrying() { return pnmBabyCrying; }
    public void setPnmBabyCrying(String pnmBabyCrying) { this.pnmBabyCrying = pnmBabyCrying; }
    public String getRekNoise() { return rekNoise; }
    public void setRekNoise(String rekNoise) { this.rekNoise = rekNoise; }
    public String getPnmNoise() { return pnmNoise; }
    public void setPnmNoise(String pnmNoise) { this.pnmNoise = pnmNoise; }
    public String getPnmO1() { return pnmO1; }
    public void setPnmO1(String pnmO1) { this.pnmO1 = pnmO1; }
    public int get__persistent() { return __persistent; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoundRekConfig)) return false;
        SoundRekConfig that = (SoundRekConfig) o;
        return __persistent == that.__persistent && Objects.equals(enable, that.enable) && Objects.equals(cognitiveTypes, that.cognitiveTypes)
                && Objects.equals(rekBabyCrying, that.rekBabyCrying) && Objects.equals(pnmBabyCrying, that.pnmBabyCrying)
                && Objects.equals(rekNoise, that.rekNoise) && Objects.equals(pnmNoise, that.pnmNoise) && Objects.equals(pnmO1, that.pnmO1);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, cognitiveTypes, rekBabyCrying, pnmBabyCrying, rekNoise, pnmNoise, pnmO1, __persistent);
    }
}
