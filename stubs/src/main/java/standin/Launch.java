// Stand-in host (stubs/): the example start. It loads the mods as Forge does, starts a stand-in
// server with the overworld, the nether and the end and the players named on the command line,
// ticks it 20 times a second, and runs each line typed on standard input as a console command.
// Lines starting with @<player> make that player act, as a game client would:
//   break|place <x> <y> <z> [block], setblock <x> <y> <z> <block>, tp <x> <y> <z>, jump, die, fish,
//   kill <mob id|player>, give <item> [count], effect <effect> <amplifier>, xp <levels>,
//   health <n>, advancement <id>, op <level>, curio <slot> <item>, quest <hex id>, goto <dimension>,
//   run <command>.
// "quest add <hex id> [title]" adds an FTB Quests quest; "tick <n>" runs n ticks at once.
// Options: --with=curios,ftbquests loads the stand-ins of those mods too. --client loads the mod for
// the client as well and starts a client (single player: client and server in one JVM) with the
// first named player as the local player. It then also takes lines as its mouse and keyboard:
//   esc, click <x> <y>, type <text>, backspace <n>,
// and after each prints what the client shows: the open screen, its widgets with their boxes
// (x, y, width, height), the texts drawn, and, once no screen is open, the local player's messages.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import top.theillusivec4.curios.api.CuriosApi;

public final class Launch {
    private static final Set<String> CLIENT_INPUT = Set.of("esc", "click", "type", "backspace");
    private static MinecraftServer server;
    private static Minecraft client;
    private static int messagesShown;

    public static void main(String[] args) throws Exception {
        List<String> players = new ArrayList<>();
        String[] otherMods = {};
        boolean withClient = Arrays.asList(args).contains("--client");
        for (String arg : args) {
            if (arg.startsWith("--with=")) otherMods = arg.substring(7).split(",");
            else if (!arg.equals("--client")) players.add(arg);
        }
        if (withClient && players.isEmpty()) throw new IllegalArgumentException("--client needs a player name");
        ModLoader.loadMods(withClient ? Dist.CLIENT : Dist.DEDICATED_SERVER, otherMods);

        ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Server thread"));
        serverThread.submit(() -> {
            server = new MinecraftServer();
            players.forEach(server.m_6846_()::placeNewPlayer);
            if (withClient) {
                client = Minecraft.startClient(players.get(0), server.m_6846_().m_11255_(players.get(0)).getPermissionLevel());
            }
            server.log("Started with players " + players + "; type commands, e.g. access_denied getRequirements");
        }).get();
        serverThread.scheduleAtFixedRate(() -> server.tickServer(), 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String typed = line.strip();
            if (typed.isEmpty()) continue;
            serverThread.submit(() -> {
                try {
                    run(typed);
                } catch (RuntimeException e) {
                    server.log("Error: " + e);
                }
            }).get();
            // With a client, the game runs on between two inputs: the server ticks at least once,
            // running what the client sent, before the next line.
            if (client != null) serverThread.schedule(() -> { }, 50, TimeUnit.MILLISECONDS).get();
        }
        serverThread.shutdownNow();
    }

    private static void run(String line) {
        String[] words = line.split(" +");
        if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tickServer();
        } else if (words[0].equals("quest") && words[1].equals("add")) {
            String title = String.join(" ", Arrays.copyOfRange(words, 3, words.length));
            ServerQuestFile.INSTANCE.addQuest(Long.parseLong(words[2], 16), title);
        } else if (client != null && CLIENT_INPUT.contains(words[0])) {
            switch (words[0]) {
                case "esc" -> {
                    if (client.screen() == null) client.pauseGame(false);
                    else client.screen().m_7379_();
                }
                case "click" -> client.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                case "type" -> client.type(line.substring(5));
                default -> client.type("\b".repeat(Integer.parseInt(words[1])));
            }
            showClient();
        } else if (words[0].startsWith("@")) {
            ServerPlayer player = server.m_6846_().m_11255_(words[0].substring(1));
            if (player == null) throw new IllegalArgumentException("No player " + words[0]);
            act(player, words[1], Arrays.copyOfRange(words, 2, words.length), line);
        } else {
            server.getCommands().performPrefixedCommand(CommandSourceStack.console(server), line);
        }
    }

    private static void act(ServerPlayer player, String action, String[] a, String line) {
        switch (action) {
            case "break" -> player.gameMode.destroyBlock(pos(a));
            case "place" -> player.gameMode.placeBlock(pos(a), block(a[3]));
            case "setblock" -> player.m_9236_().m_7731_(pos(a), block(a[3]), 3);
            case "tp" -> player.m_6021_(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "jump" -> player.jumpFromGround();
            case "die" -> player.hurt(new DamageSource(null), Float.MAX_VALUE);
            case "fish" -> new FishingHook(player).retrieve(new ItemStack(Items.FISHING_ROD));
            case "kill" -> victim(player, a[0]).hurt(new DamageSource(player), Float.MAX_VALUE);
            case "give" -> player.m_150109_().m_36054_(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(a[0])), a.length > 1 ? Integer.parseInt(a[1]) : 1));
            case "effect" -> player.addEffect(new MobEffectInstance(BuiltInRegistries.f_256974_.m_7745_(new ResourceLocation(a[0])), 600, Integer.parseInt(a[1])));
            case "xp" -> player.f_36078_ = Integer.parseInt(a[0]);
            case "health" -> player.setHealth(Float.parseFloat(a[0]));
            case "advancement" -> player.m_8960_().award(server.m_129889_().m_136041_(new ResourceLocation(a[0])));
            case "op" -> {
                player.setPermissionLevel(Integer.parseInt(a[0]));
                // As the server tells the client in the game, the local player gets its new level.
                if (client != null && client.f_91074_.m_7755_().getString().equals(player.m_7755_().getString())) {
                    client.f_91074_.setPermissionLevel(player.getPermissionLevel());
                }
            }
            case "curio" -> CuriosApi.getCuriosInventory(player).orElseThrow().getStacksHandler(a[0]).orElseThrow().getStacks()
                    .setStackInSlot(0, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(a[1]))));
            case "quest" -> ServerQuestFile.INSTANCE.getOrCreateTeamData(player).setCompleted(ServerQuestFile.INSTANCE.getQuest(Long.parseLong(a[0], 16)));
            case "goto" -> {
                ServerLevel destination = server.getLevel(ResourceKey.m_135785_(Level.DIMENSION_REGISTRY, new ResourceLocation(a[0])));
                player.changeDimension(destination);
                server.log(player.m_7755_().getString() + " is in " + player.m_9236_().m_46472_().m_135782_());
            }
            case "run" -> server.getCommands().performPrefixedCommand(CommandSourceStack.of(player), line.substring(line.indexOf(" run ") + 5));
            default -> throw new IllegalArgumentException("Unknown action " + action);
        }
    }

    /** Prints what the client shows: the open screen, its widgets and texts; or the new messages. */
    private static void showClient() {
        Screen screen = client.screen();
        if (screen == null) {
            List<String> messages = client.f_91074_.messages();
            System.out.println("[client] no screen open");
            messages.subList(messagesShown, messages.size()).forEach(m -> System.out.println("[client] message: " + m));
            messagesShown = messages.size();
            return;
        }
        List<String> texts = client.render().texts();
        System.out.println("[client] screen " + screen.getClass().getSimpleName());
        showWidgets(screen.m_6702_());
        System.out.println("[client] texts: " + String.join(" | ", texts));
    }

    private static void showWidgets(List<? extends GuiEventListener> children) {
        for (GuiEventListener child : new LinkedHashSet<>(children)) {
            if (child instanceof AbstractWidget w) {
                String ticked = w instanceof Checkbox box ? (box.m_93840_() ? " [x]" : " [ ]") : "";
                System.out.println("[client]   " + w.getClass().getSimpleName() + " \"" + w.getMessage().getString() + "\"" + ticked
                        + " (" + w.m_252754_() + ", " + w.m_252907_() + ", " + w.m_5711_() + ", " + w.m_93694_() + ")");
            } else if (child instanceof ContainerEventHandler container) {
                showWidgets(container.m_6702_());
            }
        }
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
    }

    private static net.minecraft.world.level.block.state.BlockState block(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id)).m_49966_();
    }

    private static LivingEntity victim(ServerPlayer killer, String target) {
        ServerPlayer other = server.m_6846_().m_11255_(target);
        if (other != null) return other;
        LivingEntity mob = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(target)).create(killer.m_9236_());
        mob.setPos(killer.m_20182_().f_82479_ + 1, killer.m_20182_().f_82480_, killer.m_20182_().f_82481_);
        killer.m_9236_().m_7967_(mob);
        return mob;
    }
}
