package com.garriFen.bdlootfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.mcreator.butchersdelight.procedures.RoastedAnimalProcessProcedure;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameJobsTest {

    /**
     * Path of a data pack table that overrides minecraft:entities/sheep. The strider path is made
     * from it by replacing the name.
     */
    private static final String SHEEP = "datapacks/test/data/minecraft/loot_tables/entities/sheep.json";

    @TempDir
    Path dir;

    @Test
    void configIsWrittenWithDefaultsAndAnEditedValueIsReadAtTheNextStart() throws Exception {
        Game.start(dir);
        String toml = Files.readString(dir.resolve("config/bdlootfix-common.toml"));
        // Each section header, and each key with its default of true, must appear in the written
        // file.
        for (String key : new String[] {"[balance]", "cleaver_balance = true", "[loot]", "restore_vanilla_loot_tables = true",
            "[carcass]", "pickup_carcasses = true", "[roaster]", "bd_foods_cooked_cuts = true"}) {
            assertTrue(toml.contains(key), toml);
        }
        // The second start reads the file with pickup_carcasses edited to false, while the
        // untouched cleaver_balance is still read as true.
        Game.start(dir, "pickup_carcasses");
        assertFalse(BDLootFixConfig.PICKUP_CARCASSES.get());
        assertTrue(BDLootFixConfig.CLEAVER_BALANCE.get());
    }

    @Test
    void sheepAndStriderLootIsRestored() throws Exception {
        Game game = Game.start(dir);
        // Without any override, both tables print one pool with their vanilla item, and the log
        // names the restored sheep table.
        assertEquals("pool 1: minecraft:mutton\npool 1: minecraft:string\n",
                game.run("loot minecraft:entities/sheep", "loot minecraft:entities/strider"));
        assertTrue(game.log.toString().contains("Restored vanilla loot table for minecraft:entities/sheep"));
    }

    @Test
    void onlyMarkedOverridesAreRestoredAndOnlyWhenSwitchedOn() throws Exception {
        Game.write(dir.resolve(SHEEP), table("minecraft:stone"));
        Game.write(dir.resolve(SHEEP.replace("sheep", "strider")), table("minecraft:stone"));
        // The same stone table placed over both: the sheep gets mutton back while the strider
        // keeps stone, so only some overrides are replaced.
        assertEquals("pool 1: minecraft:mutton\npool 1: minecraft:stone\n",
                Game.start(dir).run("loot minecraft:entities/sheep", "loot minecraft:entities/strider"));
        Game.write(dir.resolve(SHEEP), table("minecraft:bone"));
        // A bone table over the sheep is kept, so what the override contains decides whether it is
        // replaced, not only which table it overrides.
        assertEquals("pool 1: minecraft:bone\n", Game.start(dir).run("loot minecraft:entities/sheep"));
        Files.delete(dir.resolve(SHEEP));
        assertEquals("pool 1: minecraft:brown_mushroom\n",
                Game.start(dir, "restore_vanilla_loot_tables").run("loot minecraft:entities/sheep"));
    }

    @Test
    void roastedAnimalsGiveCookedCuts() throws Exception {
        String out = Game.start(dir).run("setblock 0 64 0 butchersdelight:roaster_pig_roasted[facing=north]", "use 0 64 0");
        // Using the whole roasted pig turns it back into the roaster with its north facing. It
        // drops, in this order, the vanilla porkchop, three cuts from the foods mod and a bone.
        assertTrue(out.contains("block 0 64 0 butchersdelight:roaster[facing=north]\nlevel event 2001 at 0 64 0"), out);
        assertEquals("minecraft:cooked_porkchop butchersdelightfoods:cooked_ham butchersdelightfoods:cookedporkloin "
                + "butchersdelightfoods:cookedporkribs minecraft:bone ", drops(out));
    }

    @Test
    void roasterDropsStayButchersDelightsWhenSwitchedOffOrForAnUnknownBlock() throws Exception {
        Game game = Game.start(dir, "bd_foods_cooked_cuts");
        String out = game.run("setblock 0 64 0 butchersdelight:roaster_pig_roasted", "use 0 64 0");
        assertTrue(out.contains("block 0 64 0 butchersdelight:roaster[facing=north]") && out.contains("drop minecraft:cooked_porkchop x3"), out);
        assertEquals("minecraft:cooked_porkchop ", drops(out));
        game = Game.start(dir);
        game.run("setblock 1 64 1 minecraft:stone");
        // The procedure is called directly, with no event, on stone, which is no roasted animal.
        // The block still ends as a roaster in its default north facing.
        RoastedAnimalProcessProcedure.execute(null, game.server.level(), 1, 64, 1);
        assertEquals("block 1 64 1 butchersdelight:roaster[facing=north]\n", game.run("block 1 64 1"));
    }

    @Test
    void butcherKnivesStandUprightOnTheCuttingBoard() throws Exception {
        Game game = Game.start(dir);
        // Facing east, the knife is turned -90 degrees about Y, after the move to the board's
        // centre and before the 0.6 scale. The matrix is the text after the two lines that hold
        // and face print.
        assertEquals(matrix(new Matrix4f().translate(0.5f, 0.23f, 0.5f).rotate(new Quaternionf().rotationY((float) Math.toRadians(-90))).scale(0.6f)),
                game.run("hold butchersdelight:cleaver", "face east", "render").split("\n", 3)[2]);
        String upright = game.run("face north", "render").split("\n", 2)[1];
        // Facing north needs no turn, so the matrix is only the translate and the scale.
        assertEquals(matrix(new Matrix4f().translate(0.5f, 0.23f, 0.5f).scale(0.6f)), upright);
        // The iron knife renders differently, so the upright pose is kept for butcher knives.
        assertNotEquals(upright, game.run("hold farmersdelight:iron_knife", "render").split("\n", 2)[1]);
    }

    @Test
    void cleaverHitsHarderUnlessSwitchedOff() throws Exception {
        String balanced = Game.start(dir).run("hold butchersdelight:cleaver", "attributes", "hold farmersdelight:iron_knife", "attributes");
        String original = Game.start(dir, "cleaver_balance").run("hold butchersdelight:cleaver", "attributes");
        assertTrue(balanced.contains("amount=3.5, operation=ADDITION"), balanced);
        // Balanced, the cleaver has a 3.5 ADDITION damage modifier. The other amounts checked also
        // appear somewhere in the output of both held items.
        assertTrue(balanced.contains("amount=-2.6") && balanced.contains("amount=2.5") && balanced.contains("amount=-2.0"), balanced);
        // Apart from its damage going from 2.0 to 3.5, the first three balanced lines equal the
        // output with cleaver_balance off. Both are sorted, so order doesn't matter.
        assertEquals(original.replace("amount=2.0", "amount=3.5").lines().sorted().toList(),
                balanced.lines().limit(3).sorted().toList());
    }

    private static String table(String item) {
        // One pool, one roll and one item entry, which the loot command prints as a single "pool
        // 1: item" line.
        return "{\"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"" + item + "\"}]}]}";
    }

    private static String drops(String out) {
        StringBuilder items = new StringBuilder();
        // Keeps the second word, the item id, of each "drop" line, each followed by a space, so
        // the expected strings end in one.
        out.lines().filter(line -> line.startsWith("drop ")).forEach(line -> items.append(line.split(" ")[1]).append(' '));
        return items.toString();
    }

    private static String matrix(Matrix4f m) {
        StringBuilder rows = new StringBuilder();
        for (int row = 0; row < 4; row++) {
            // JOML's get takes the column first, so each printed line is one matrix row. The ROOT
            // locale keeps the decimal mark a point.
            rows.append(String.format(Locale.ROOT, "%.3f %.3f %.3f %.3f%n", m.get(0, row), m.get(1, row), m.get(2, row), m.get(3, row)));
        }
        return rows.toString();
    }
}
