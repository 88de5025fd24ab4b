/*
 * Answers whether the device supports a given command code. It finds the code's position in a
 * fixed table and tests the matching bit of a capability bitmap supplied by the device.
 * setCmdfunction must be called first with the HI_P2P_FUNCTION structure, and every query returns
 * false until then. Table index i maps to bit i % 8 of the word s32Function[i / 8].
 */
package quarono.base;

import com.hichip.base.HiLog;
import com.hichip.content.HiChipDefines;

public class CommandFunction {


    /**
     * Order matters here: a code's index fixes which bit it reads, so inserting or removing an
     * entry shifts the bit of every later code.
     */
    private static final int cmd_list[] = {
            4097, 4098, 61441, 61442, 12545, 12546, 12551, 12552, 12553, 12560, 16650,
            16651, 37126, 16668, 16669, 12547, 12548, 4113, 4114, 12561, 12562, 12549, 12550, 12807, 16658, 16659, 8193,
            8192, 8194, 8195, 37125, 16641, 16642, 16646, 16647, 16660, 16661, 16643, 16644, 16645, 16652, 33025, 16670,
            33027, 16671, 33028, 33029, 33030, 33031, 16664, 16665, 20743, 20744, 20737, 20738, 20739, 20740, 20741,
            20742, 20745, 20752, 16656, 16657, 16648, 16649, 4096, 28933, 28934, 24833, 24834, 24835, 24836, 24837,
            24838, 24839, 24840, 37127, 37123, 28935, 28936, 28950, 28951, 28937, 28944, 28948, 28945, 16663, 28946,
            28947, 16667, 61445, 37124, 37121, 37122, 28929, 28930, 16654, 16655, 28931, 28932, 16653, 16662, 16666,
            18433, 16673, 16674, 16675, 16676, 16677, 16678, 16679, 16680, 16681, 16682, 16683, 16684, 16685, 16686,
            16687, 16688, 16689, 16690, 16691, 16692, 16693, 16694, 16695, 16696, 16697, 16698, 16699, 16701, 16718,
            16719, 16720, 16721, 16722, 16723, 16724, 16725, 16726, 16727, 16728, 16729, 16730, 16731, 16732, 16733,
            16734, 16735, 16736, 16737, 16738, 16739, 16740, 16741, 16742, 16743, 16744, 16745, 16746, 16747, 16748,
            16750, 16751, 16752, 16753, 16754, 16755, 16756, 16757, 16758, 16759, 16760, 16761, 16762, 16763, 16764,
            16765, 16766, 16767, 16768, 16769, 16770, 16771, 16772, 16773, 16774, 16775, 16776, 16777, 16778, 16779,
            16780, 16781
    };

    /**
     * Single-bit masks that select bit 0 through bit 7 of one capability word.
     */
    private static final int func_mod_list[] = {1, 2, 4, 8, 16, 32, 64, 128};

    private HiChipDefines.HI_P2P_FUNCTION cmd_function = null;

    public void setCmdfunction(HiChipDefines.HI_P2P_FUNCTION cmd) {
        this.cmd_function = cmd;
    }

    public boolean getCmdFunction(int locat) {
        if (null == cmd_function)
            return false;
        /* 解析命令的信息 */
        int offset = 0;
        boolean isExist=false;
        HiLog.v("getCmdFunction："+locat);
        // Linear search for the first index holding locat; an unlisted code leaves offset at 0 and
        // isExist false.
        for (int i = 0; i < cmd_list.length; i++) {
            if (cmd_list[i] == locat) {
                offset = i;
                isExist=true;
                break;
            }
        }
        int cmd_mod = 0;
        int func_offset = offset / 8;
        int func_mod = offset % 8;
        HiLog.v("getCmdFunction："+func_offset+":::::"+func_mod);
        // Example: 12545 sits at index 4, giving word 0 and mask 16, so it is supported when bit
        // 16 of s32Function[0] is set.
        cmd_mod = cmd_function.s32Function[func_offset] & func_mod_list[func_mod];
        // The ternary parses as "bit clear gives false, otherwise isExist", so an unlisted code
        // yields false even though word 0 bit 1 was tested.
        return (cmd_mod == 0) ? false : true && isExist;
    }

}
