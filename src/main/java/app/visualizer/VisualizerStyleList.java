/*
 * Builds the list of selectable styles for the current visualizer type. getStyles reads the active
 * type string from VisualizerManager and hands off to one builder per type. Each builder clears
 * one shared static list, may add a toggle entry chosen by toggleStyleEnabled and toggleStyleOn,
 * then adds that type's fixed styles. Because every call refills the same list, a list returned
 * earlier changes on the next call.
 */
package app.visualizer;

import android.content.Context;

import model.StyleItem;
import app.res.dimens.StringIds;

import java.util.ArrayList;
import java.util.List;

public class VisualizerStyleList {
    /**
     * Shared by every getter and returned directly, so callers that keep the styles across calls
     * should copy them.
     */
    private static ArrayList<StyleItem> styles = new ArrayList<>();

    public static ArrayList<StyleItem> getColorWavesStyles(Context context) {
        styles.clear();

        // The toggle entry appears only when toggleStyleEnabled is set: id 10 with the
        // toggleOnStyle text when toggleStyleOn is true, otherwise id 11 with toggleOffStyle; the
        // color-wave list holds nothing else.
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "COLOR_WAVES"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "COLOR_WAVES"));
            }
        }

        return styles;
    }

    public static List<StyleItem> getStyles(Context context) {
        // Case labels must match the stored type strings exactly, including the spellings
        // PARTICE_VR, LIQUIE_POWER_SAVER and PARTICE_IMMERSIVE; a null type string throws
        // NullPointerException and an index outside visualizerTypes throws
        // ArrayIndexOutOfBoundsException.
        switch (VisualizerManager.getInstance().visualizerTypes[VisualizerManager.getInstance().currentTypeIndex]) {
            case "LIQUID":
                return getLiquidStyles(context);
            case "SPIN":
                return getSpinStyles(context);
            case "PARTICLE":
                return getParticleStyles(context);
            case "COLOR_WAVES":
                return getColorWavesStyles(context);
            case "NORMAL":
                return getNormalStyles(context);
            case "SPECTRUM2":
                return getSpectrum2Styles(context);
            case "PARTICE_VR":
                return getParticleVrStyles(context);
            case "LIQUIE_POWER_SAVER":
                return getLiquidPowerSaverStyles(context);
            case "PARTICE_IMMERSIVE":
                return getParticleImmersiveStyles(context);
            default:
                // Unknown types get the shared list back empty.
                styles.clear();
                return styles;
        }
    }

    public static ArrayList<StyleItem> getLiquidStyles(Context context) {
        styles.clear();
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "LIQUID"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "LIQUID"));
            }
        }
        // Two fixed styles follow the optional toggle, so with the toggle enabled and off the list
        // holds ids 11, 12 and 122, and with the toggle disabled just 12 and 122.
        styles.add(new StyleItem(12, context.getResources().getString(StringIds.liquidStyle), "LIQUID"));
        styles.add(new StyleItem(122, context.getResources().getString(StringIds.liquidAltStyle), "LIQUID"));

        return styles;
    }

    public static ArrayList<StyleItem> getLiquidPowerSaverStyles(Context context) {
        styles.clear();
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "LIQUIE_POWER_SAVER"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "LIQUIE_POWER_SAVER"));
            }
        }
        // Same entries as the liquid list, tagged LIQUIE_POWER_SAVER so each item names the type
        // that produced it.
        styles.add(new StyleItem(12, context.getResources().getString(StringIds.liquidStyle), "LIQUIE_POWER_SAVER"));
        styles.add(new StyleItem(122, context.getResources().getString(StringIds.liquidAltStyle), "LIQUIE_POWER_SAVER"));

        return styles;
    }

    public static ArrayList<StyleItem> getNormalStyles(Context context) {
        styles.clear();
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "NORMAL"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "NORMAL"));
            }
        }
        // One spectrum style, id 13, follows the optional toggle entry.
        styles.add(new StyleItem(13, context.getResources().getString(StringIds.spectrumStyle), "NORMAL"));
        return styles;
    }

    public static ArrayList<StyleItem> getParticleImmersiveStyles(Context context) {
        styles.clear();
        // Only the toggle entry can appear, so this list is empty when toggleStyleEnabled is
        // false.
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "PARTICE_IMMERSIVE"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "PARTICE_IMMERSIVE"));
            }
        }

        return styles;
    }

    public static ArrayList<StyleItem> getParticleStyles(Context context) {
        styles.clear();
        // As with the immersive list, only the toggle entry can appear.
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "PARTICLE"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "PARTICLE"));
            }
        }

        return styles;
    }

    public static ArrayList<StyleItem> getParticleVrStyles(Context context) {
        // Always empty: this type gets neither a toggle entry nor fixed styles.
        styles.clear();

        return styles;
    }

    public static ArrayList<StyleItem> getSpectrum2Styles(Context context) {
        styles.clear();
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "SPECTRUM2"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "SPECTRUM2"));
            }
        }
        // Same entries as the NORMAL list, tagged SPECTRUM2.
        styles.add(new StyleItem(13, context.getResources().getString(StringIds.spectrumStyle), "SPECTRUM2"));

        return styles;
    }

    public static ArrayList<StyleItem> getSpinStyles(Context context) {
        styles.clear();
        // Like the particle lists, spin offers only the toggle entry.
        if (VisualizerManager.getInstance().toggleStyleEnabled) {
            if (VisualizerManager.getInstance().toggleStyleOn) {
                styles.add(new StyleItem(10, context.getResources().getString(StringIds.toggleOnStyle), "SPIN"));
            } else {
                styles.add(new StyleItem(11, context.getResources().getString(StringIds.toggleOffStyle), "SPIN"));
            }
        }

        return styles;
    }

}
