// Stand-in for Minecraft's Blocks (a plain stand-in of the game, not the game): every block the mod
// names, each a distinct block, plus air and wheat for the world and the example host. Only the
// few the mod treats by type are typed blocks; sugar cane, bamboo and kelp are plain ones here.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(); // air
    public static final class_2302 field_10293 = new class_2302(); // wheat
    public static final class_2282 field_10302 = new class_2282(); // cocoa
    public static final class_2421 field_9974 = new class_2421(); // nether wart
    public static final class_2248
            field_10003 = block(), field_10048 = block(), field_10086 = block(), field_10112 = block(),
            field_10156 = block(), field_10182 = block(), field_10211 = block(), field_10214 = block(),
            field_10226 = block(), field_10238 = block(), field_10251 = block(), field_10270 = block(),
            field_10313 = block(), field_10315 = block(), field_10376 = block(), field_10378 = block(),
            field_10424 = block(), field_10428 = block(), field_10430 = block(), field_10449 = block(),
            field_10463 = block(), field_10476 = block(), field_10479 = block(), field_10548 = block(),
            field_10554 = block(), field_10559 = block(), field_10573 = block(), field_10583 = block(),
            field_10588 = block(), field_10597 = block(), field_10606 = block(), field_16999 = block(),
            field_22114 = block(), field_22116 = block(), field_22117 = block(), field_22121 = block(),
            field_22123 = block(), field_22124 = block(), field_22125 = block(), field_23078 = block(),
            field_23079 = block(), field_28411 = block(), field_28675 = block(), field_28676 = block(),
            field_28677 = block(), field_28682 = block(), field_28683 = block(), field_28684 = block(),
            field_28686 = block(), field_42734 = block(), field_42749 = block(), field_42750 = block(),
            field_43229 = block(), field_46286 = block(), field_46287 = block(), field_54733 = block(),
            field_55060 = block(), field_55061 = block(), field_55741 = block(), field_55742 = block(),
            field_56454 = block(), field_56455 = block(), field_56562 = block(), field_56563 = block(),
            field_9993 = block(), field_9995 = block();

    private static class_2248 block() {
        return new class_2248();
    }
}
