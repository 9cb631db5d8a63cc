/*
 * Maps each DeviceLightModel constant to a fixed, ordered list of ConfigItem entries, each holding
 * an icon resource id, a title and a description read from Android string resources. buildItems
 * uses a when expression to pick the array for the model, builds every entry new from the supplied
 * Context, and copies the array into a new ArrayList. ConfigItemBase holds the three mutable
 * fields, and ConfigItem fills them from its constructor and carries a view-type constant. Nothing
 * is cached between calls, so the text follows whatever configuration the Context has at call
 * time.
 */
package net.jalvinex.wansviewplus.main.device.add.config

import android.content.Context
import net.jalvinex.wansviewplus.R

/**
 * Holds no state of its own. buildItems depends only on its arguments, so one instance can be
 * reused or a new one made for each call.
 */
class DeviceLightConfig {

    /**
     * Declaration order sets each constant's ordinal, so MODEL0 has ordinal 1, not 0, because
     * MODEL_DEFAULT is declared first.
     */
    enum class DeviceLightModel {
        /**
         * Has no branch in buildItems, so it falls to the else branch and produces an empty list.
         */
        MODEL_DEFAULT,
        MODEL0,
        MODEL1,
        MODEL2,
        MODEL3,
        MODEL4,
        MODEL5,
        MODEL6,
        MODEL7,
        MODEL8,
        MODEL9,
        MODEL10,
        MODEL11,
        MODEL12,
        MODEL13,
        MODEL14
    }

    /**
     * Abstract, so only subclasses can be built. The fields are public vars that start at 0 and
     * empty strings, and any holder of an item can change them after construction.
     */
    abstract class ConfigItemBase {
        var imageRes = 0
        var title = ""
        var description = ""
    }

    /**
     * The constructor parameters are plain parameters, not properties; they are reachable later
     * only because init copies them into the inherited fields.
     */
    class ConfigItem(imageRes: Int, title: String, description: String) : ConfigItemBase() {
        companion object {
            /**
             * A compile-time constant on the companion, the same for every instance and readable
             * as ConfigItem.VIEW_TYPE without an item.
             */
            const val VIEW_TYPE = 8
        }
        /**
         * Runs after ConfigItemBase's initializers have set the defaults, so the passed values
         * overwrite them rather than the other way round.
         */
        init {
            this.title = title
            this.description = description
            this.imageRes = imageRes
        }
    }

    // Builds the light-state entries (icon, title, description) for the given device model;
    // models without an entry list yield an empty list.
    fun buildItems(context: Context, model: DeviceLightModel): ArrayList<ConfigItem> {
        // Starts empty so that a model with no branch returns an empty list; every listed branch
        // replaces it.
        var items: Array<ConfigItem> = arrayOf()
        // Used as a statement with an else, so the compiler does not force a branch for each
        // constant. A new enum constant added without a branch quietly yields an empty list.
        when (model) {
            // Five entries. The icon B1 is used twice with different titles, and the third
            // description joins three strings with line breaks, giving a three-line text.
            DeviceLightModel.MODEL1 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.H1, context.getString(R.string.v1), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.u), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)+"\n" + context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1))
                )
            }
            // Has the same descriptions and the same first entry as MODEL1; only the icons and
            // titles of the last four entries differ.
            DeviceLightModel.MODEL2 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.H1, context.getString(R.string.v1), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.M1, context.getString(R.string.J2), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.M1, context.getString(R.string.G2), context.getString(R.string.b1)+"\n" + context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.O1, context.getString(R.string.I2), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.N1, context.getString(R.string.H2), context.getString(R.string.c1))
                )
            }
            // Four entries. The first description stacks f1 and c1, which MODEL1 shows as separate
            // entries.
            DeviceLightModel.MODEL3 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.f1)+"\n" + context.getString(R.string.c1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.u), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)+"\n" + context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1))
                )
            }
            // String.format puts 3 into the R1 template using the default locale; if the template
            // had no specifier, the extra argument would be ignored. This list matches MODEL5
            // except that Z0 is appended to the first and fifth descriptions.
            DeviceLightModel.MODEL4 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)+"\n" + context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)+"\n" + context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Six entries, which serve as the base that MODEL0, MODEL6, MODEL10, MODEL11 and
            // MODEL13 vary on.
            DeviceLightModel.MODEL5 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // The six MODEL5 entries unchanged, followed by two more, for eight in total.
            DeviceLightModel.MODEL6 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.P1, context.getString(R.string.U2), context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.a1))
                )
            }
            // R1 is read with getString and no arguments, so any format specifier in that string
            // stays as written. There is no B1 entry here, giving five entries.
            DeviceLightModel.MODEL7 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, context.getString(R.string.R1), context.getString(R.string.Y0)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Starts with the four MODEL3 entries unchanged and adds four more. The last two pass
            // "3.5" and "3.3" to the j template as String values, so the template needs a
            // specifier that accepts text, and the digits are not reformatted for the locale.
            DeviceLightModel.MODEL8 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.f1)+"\n" + context.getString(R.string.c1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.u), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)+"\n" + context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.T)),
                    ConfigItem(R.drawable.K1, context.getString(R.string.R1), context.getString(R.string.z0)),
                    ConfigItem(R.drawable.L1, context.getString(R.string.S1), String.format(context.getString(R.string.j),"3.5")),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), String.format(context.getString(R.string.j),"3.3"))
                )
            }
            // Identical to MODEL7 except that the first description adds f1 on a new line after
            // Y0.
            DeviceLightModel.MODEL9 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, context.getString(R.string.R1), context.getString(R.string.Y0)+"\n" + context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Eight entries: the first five of MODEL5, then G1 and F1 entries, with the J1 entry
            // moved to the end.
            DeviceLightModel.MODEL10 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.G1, context.getString(R.string.J0), context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.a1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Same icons and titles as MODEL5. The E1 description gains Z0 and the D1 description
            // gains a1 on a second line.
            DeviceLightModel.MODEL11 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)+"\n" + context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)+"\n" + context.getString(R.string.a1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Two titles are formatted with 3, q first and R1 third. R1 is paired with Y0 as in
            // MODEL7, but here it goes through String.format.
            DeviceLightModel.MODEL12 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.C1, String.format(context.getString(R.string.q),3), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.Y0)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.G1, context.getString(R.string.J0), context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.a1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // Matches MODEL5 except that 20 instead of 3 is put into the R1 title. Its place after
            // MODEL12 does not affect matching, since each enum case is distinct.
            DeviceLightModel.MODEL0 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),20), context.getString(R.string.f1)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1))
                )
            }
            // The MODEL5 entries plus a trailing F1 entry, with Z0 appended to the first
            // description as in MODEL4; seven entries in total.
            DeviceLightModel.MODEL13 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, String.format(context.getString(R.string.R1),3), context.getString(R.string.f1)+"\n" + context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.B1, context.getString(R.string.r), context.getString(R.string.b1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.a1))
                )
            }
            // The first description extends MODEL9's Y0 and f1 with Z0 as a third line. The next
            // four entries match MODEL7's, and an F1 entry is appended, for six in total.
            DeviceLightModel.MODEL14 -> {
                items = arrayOf(
                    ConfigItem(R.drawable.K1, context.getString(R.string.R1), context.getString(R.string.Y0)+"\n" + context.getString(R.string.f1)+"\n" + context.getString(R.string.Z0)),
                    ConfigItem(R.drawable.I1, context.getString(R.string.P1), context.getString(R.string.d1)),
                    ConfigItem(R.drawable.E1, context.getString(R.string.t), context.getString(R.string.g1)),
                    ConfigItem(R.drawable.D1, context.getString(R.string.s), context.getString(R.string.c1)),
                    ConfigItem(R.drawable.J1, context.getString(R.string.Q1), context.getString(R.string.h1)+"\n" + context.getString(R.string.e1)),
                    ConfigItem(R.drawable.F1, context.getString(R.string.I0), context.getString(R.string.a1))
                )
            }
            else -> {}
        }
        // The spread copies the array into a new ArrayList in the same order, so the caller owns a
        // list it can change freely. For MODEL_DEFAULT the spread of the empty array gives an
        // empty list.
        return arrayListOf(*items)
    }

}
