/*
 * Registers the /access_denied command tree, which reloads dimension requirements, prints them,
 * and reads or overwrites per-player statistics stored as keys in each player's persistent data
 * compound. Block and mob bounties sit in nested compounds keyed by registry id strings such as
 * minecraft:stone. Counters are read and written directly, with no cache in between. The
 * resetEverything branch works in two steps: the first call stores the exact command text in
 * static GetValues fields and sends a clickable prompt, and only an identical second call while
 * pendingConfirm is true clears the stat keys through resetEverything. A cancel literal clears
 * that pending state.
 */
package fox.mods.access_denied.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.utils.GetValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class ModCommand {

    /**
     * Builds the whole tree in one register call on the event's dispatcher. The requires predicate
     * on the root literal, called with 4, gates this branch and every other one below it. Every
     * leaf handler returns 0, so the command's numeric result never reflects what the handler did,
     * whether a value was read, written or reset.
     */
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {

        //ACCESS_DENIED
        event.getDispatcher().register(
                Commands.m_82127_("access_denied")
                        .requires(source -> source.m_6761_(4))
                        .then(
                                //RELOAD REQS
                                Commands.m_82127_("sync-requirements")
                                        .executes((command) -> {
                                            // The reload runs first, before the requester is
                                            // worked out. The log line and the green reply are
                                            // reached only after loadRequirements returns, so if
                                            // it throws, neither is produced.
                                            DimensionRequirementsLoader.loadRequirements();
                                            // Default label kept for any source that is not a
                                            // player, for example the server console.
                                            String requester = "console";
                                            // The name is replaced only when the object read from
                                            // the source is a Player; any other source keeps the
                                            // console label in the log line.
                                            if (command.getSource().m_81373_() instanceof Player) {
                                                // The name taken here feeds only the log line below,
                                                // not the reply sent back to the source.
                                                requester = command.getSource().m_230896_().m_7755_().getString();
                                            }
                                            // The {} placeholder is filled with requester, e.g.
                                            // 'Loaded all requirements as requested by console'
                                            // when run from the console.
                                            Constants.LOG.info("Loaded all requirements as requested by {}", requester);
                                            // The reply is a plain text component whose only
                                            // formatting is the green colour applied to it.
                                            command.getSource().m_243053_(
                                                            Component.m_237113_("Loaded all requirements!")
                                                                    .m_130940_(ChatFormatting.GREEN));
                                            // Returns 0, like every handler in this tree, so the
                                            // result does not count the reloaded entries.
                                            return 0;
                                        })
                        )
                        .then(
                                //GET REQUIREMENT
                                Commands.m_82127_("getRequirements")
                                        .executes(command -> {
                                            // This handler does not call loadRequirements, so it
                                            // reports the map exactly as it was last filled;
                                            // changes show up here only after sync-requirements
                                            // has run.
                                            Map<String, DimensionRequirement> map = DimensionRequirementsLoader.getRequirements();
                                            // The whole map is sent as one unformatted line built
                                            // by Map.toString, so each entry prints as key=value
                                            // using the value's own toString. A large map gives
                                            // one long chat line.
                                            command.getSource().m_243053_(Component.m_237113_(map.toString()));
                                            return 0;
                                        })
                        )
                        .then(
                                //GET VALUE
                                Commands.m_82127_("getValue")
                                        .then(
                                                //ASK FOR A PLAYER
                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                        .then(
                                                                //JUMPS
                                                                Commands.m_82127_("jumps")
                                                                        .executes(command -> {
                                                                            // Each read leaf resolves the player argument again
                                                                            // from the context, because Brigadier passes
                                                                            // handlers only the context, not values parsed by
                                                                            // earlier nodes.
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            // The key string must match the one used by setValue
                                                                            // jumps and by resetEverything. Any other spelling
                                                                            // reads a different entry.
                                                                            int value = player.getPersistentData().m_128451_("jumps");
                                                                            // Positional specifiers %1$s and %2$d take the name
                                                                            // and then the count, so Steve with 12 gives 'Steve
                                                                            // did 12 jumps'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format("%1$s did %2$d jumps", player.m_7755_().getString(), value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //BLOCKS BROKEN
                                                                Commands.m_82127_("blocksBroken")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // The blocksBroken key is shared with the setValue
                                                                            // blocksBroken branch and with resetEverything,
                                                                            // which removes it.
                                                                            int value = player.getPersistentData().m_128451_("blocksBroken");
                                                                            // Unlike the jumps leaf, the name is joined into the
                                                                            // format string itself and only the count goes
                                                                            // through %1$d. Steve with 40 gives 'Steve destroyed
                                                                            // 40 blocks'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " destroyed %1$d blocks", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //BLOCKS PLACED
                                                                Commands.m_82127_("blocksPlaced")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // blocksPlaced is read here, but the tree has no
                                                                            // setValue branch for it and resetEverything does
                                                                            // not remove it. A reset therefore leaves this
                                                                            // counter as it was.
                                                                            int value = player.getPersistentData().m_128451_("blocksPlaced");
                                                                            // Steve with 7 placed blocks gives 'Steve placed 7
                                                                            // blocks'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " placed %1$d blocks", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //PLAYER KILLS
                                                                Commands.m_82127_("playerKills")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // This leaf follows the same pattern as the others:
                                                                            // resolve the player, read one int key, reply with
                                                                            // the name and the count.
                                                                            int value = player.getPersistentData().m_128451_("playerKills");
                                                                            // Steve with 3 gives 'Steve killed 3 players'. The
                                                                            // key matches setValue playerKills and
                                                                            // resetEverything.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " killed %1$d players", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //MOB KILLS
                                                                Commands.m_82127_("mobKills")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // Reads the mobKills int; it is written by setValue
                                                                            // mobKills and removed by resetEverything.
                                                                            int value = player.getPersistentData().m_128451_("mobKills");
                                                                            // Steve with 20 gives 'Steve killed 20 mobs'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " killed %1$d mobs", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //PLAY TIME
                                                                Commands.m_82127_("playTime")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // The int that is read is widened into a double, so
                                                                            // the reply prints it with a decimal part. For
                                                                            // example, 3600 comes back as 'played for 3600.0
                                                                            // seconds'.
                                                                            double value = player.getPersistentData().m_128451_("playTime");
                                                                            // Uses plain concatenation rather than
                                                                            // String.format. The unit in the text is seconds,
                                                                            // which matches what setValue playTime stores after
                                                                            // multiplying minutes by 60.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(name + " played for " + value + " seconds"));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //DEATHS
                                                                Commands.m_82127_("deaths")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // Reads the deaths int under the same key that
                                                                            // setValue deaths writes.
                                                                            int value = player.getPersistentData().m_128451_("deaths");
                                                                            // Steve with 2 gives 'Steve died 2 times'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " died %1$d times", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //TIMES FISHED
                                                                Commands.m_82127_("timesFished")
                                                                        .executes(command -> {
                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                            String name = player.m_7755_().getString();
                                                                            // Reads the timesFished int; it is written by
                                                                            // setValue timesFished and removed by
                                                                            // resetEverything.
                                                                            int value = player.getPersistentData().m_128451_("timesFished");
                                                                            // Steve with 9 gives 'Steve fished 9 times'.
                                                                            command.getSource().m_243053_(
                                                                                    Component.m_237113_(String.format(name + " fished %1$d times", value)));
                                                                            return 0;
                                                                        })
                                                        )
                                                        .then(
                                                                //BLOCK BOUNTIES
                                                                Commands.m_82127_("blocksBounties")
                                                                        .then(
                                                                                //BLOCK
                                                                                Commands.m_82129_("block", ResourceLocationArgument.m_106984_())
                                                                                        .suggests((command, builder) -> {
                                                                                            // Suggestions are every key of the registry
                                                                                            // referenced here, turned into strings such as
                                                                                            // minecraft:stone. They only help with typing, since
                                                                                            // the resource location argument accepts any
                                                                                            // well-formed id, registered or not.
                                                                                            Stream<String> names = BuiltInRegistries.f_256975_.m_6566_().stream().map(ResourceLocation::toString);
                                                                                            // The full stream is built and passed on each
                                                                                            // suggestion request, so the registry is walked
                                                                                            // every time the client asks.
                                                                                            return SharedSuggestionProvider.m_82981_(names, builder);
                                                                                        })
                                                                                        .executes(command -> {
                                                                                            // The literal of this branch is blocksBounties,
                                                                                            // while the nested tag key read below and written by
                                                                                            // setValue is blockBounties.
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            // ResourceLocation fills in the minecraft namespace
                                                                                            // when none is typed, so 'stone' becomes
                                                                                            // 'minecraft:stone'. The stored entry is looked up
                                                                                            // by that full string form.
                                                                                            String blockID = ResourceLocationArgument.m_107011_(command, "block").toString();
                                                                                            String name = player.m_7755_().getString();
                                                                                            // First reads the nested compound stored under
                                                                                            // blockBounties, then reads the int stored under the
                                                                                            // block id string inside it.
                                                                                            int value = player.getPersistentData().m_128469_("blockBounties").m_128451_(blockID);
                                                                                            // The format takes the id and then the count, e.g.
                                                                                            // 'Steve destroyed minecraft:stone 5 times'.
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(String.format(name + " destroyed %1$s %2$d times", blockID, value)));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                                        .then(
                                                                //MOB BOUNTIES
                                                                Commands.m_82127_("mobBounties")
                                                                        .then(
                                                                                //MOB
                                                                                Commands.m_82129_("mob", ResourceLocationArgument.m_106984_())
                                                                                        .suggests((command, builder) -> {
                                                                                            // The suggestions come from the keys of the other
                                                                                            // registry named here, as strings such as
                                                                                            // minecraft:zombie. Like the block argument, any
                                                                                            // well-formed id is accepted.
                                                                                            Stream<String> names = BuiltInRegistries.f_256780_.m_6566_().stream().map(ResourceLocation::toString);
                                                                                            return SharedSuggestionProvider.m_82981_(names, builder);
                                                                                        })
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            String name = player.m_7755_().getString();
                                                                                            // The mob id is turned into its full namespace:path
                                                                                            // string, which is the form the setValue mobBounties
                                                                                            // branch uses as the nested key.
                                                                                            String mobID = ResourceLocationArgument.m_107011_(command, "mob").toString();
                                                                                            // Reads the nested mobBounties compound and then the
                                                                                            // int stored under the mob id inside it.
                                                                                            int value = player.getPersistentData().m_128469_("mobBounties").m_128451_(mobID);
                                                                                            // The format takes the id and then the count, e.g.
                                                                                            // 'Steve killed minecraft:zombie 4 times'.
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(String.format(name + " killed %1$s %2$d times", mobID, value)));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                        )


                        .then(
                                //SET VALUE
                                Commands.m_82127_("setValue")
                                        .then(
                                                //RESET EVERYTHING
                                                Commands.m_82127_("resetEverything")
                                                        .then(
                                                                //CONFIRM
                                                                Commands.m_82127_("confirm")
                                                                        .then(
                                                                                //PLAYERS
                                                                                Commands.m_82129_("players", StringArgumentType.greedyString())
                                                                                        .suggests((command, builder) -> {

                                                                                            // Get the current remaining input
                                                                                            String remaining = builder.getRemaining();

                                                                                            // Find the last space in the remaining input
                                                                                            int lastSpaceIndex = remaining.lastIndexOf(' ');

                                                                                            // Create a new SuggestionsBuilder with the offset
                                                                                            SuggestionsBuilder offsetBuilder = builder.createOffset(builder.getStart() + lastSpaceIndex + 1);

                                                                                            // "@a" plus the names of all online players
                                                                                            List<String> names = new ArrayList<>();
                                                                                            // The literal @a is offered first. The executor
                                                                                            // treats it specially only when it is the whole
                                                                                            // argument, so '@a Steve' falls into the split path,
                                                                                            // where the @a token matches no player and is
                                                                                            // dropped.
                                                                                            names.add("@a");
                                                                                            // Online names are read from the server when
                                                                                            // suggestions are requested. A player who logs off
                                                                                            // before the command runs is still offered, and is
                                                                                            // later dropped by the null filter.
                                                                                            names.addAll(Arrays.asList(command.getSource().m_81377_().m_7641_()));

                                                                                            // The offset builder makes suggestions apply only to
                                                                                            // the word after the last space. With remaining
                                                                                            // 'Steve Al', lastIndexOf gives 5 and the offset is
                                                                                            // start plus 6, so a suggestion such as Alex lands
                                                                                            // over 'Al' while 'Steve ' is kept. With no space
                                                                                            // the index is -1 and the offset equals the start.
                                                                                            return SharedSuggestionProvider.m_82981_(names.stream(), offsetBuilder);
                                                                                        })
                                                                                        .executes(command -> {
                                                                                                    // Every step below runs on each call, whether it is
                                                                                                    // the first request or the confirmation. The prompt
                                                                                                    // and the warning log are therefore produced both
                                                                                                    // times.
                                                                                                    CommandSourceStack commandSourceStack = command.getSource();

                                                                                                    // The sender is the source's player name when one
                                                                                                    // exists, and console otherwise. It is stored only
                                                                                                    // by the first request of a pair and later decides
                                                                                                    // where resetEverything sends 'Reset done'.
                                                                                                    String commandSender = commandSourceStack.m_230896_() != null ? command.getSource().m_230896_().m_7755_().getString() : "console";

                                                                                                    // greedyString takes the rest of the input, spaces
                                                                                                    // included, e.g. 'Steve Alex'.
                                                                                                    String playerNames = StringArgumentType.getString(command, "players");

                                                                                                    // This is the player list used to turn each typed
                                                                                                    // name into an online ServerPlayer, read at
                                                                                                    // execution time.
                                                                                                    PlayerList playerList = command.getSource().m_81377_().m_6846_();

                                                                                                    // Targets are recomputed on every call, so the
                                                                                                    // confirming call resets whoever matches at that
                                                                                                    // moment. With @a, that means the players online at
                                                                                                    // confirmation, not those online when the prompt was
                                                                                                    // first shown.
                                                                                                    List<ServerPlayer> players;
                                                                                                    if (playerNames.equals("@a")) {
                                                                                                        // Copies the server's current player list into a new
                                                                                                        // list, so later changes to the live list do not
                                                                                                        // change this call's targets.
                                                                                                        players = new ArrayList<>(commandSourceStack.m_81377_().m_6846_().m_11314_());
                                                                                                    } else {
                                                                                                        // split(" ") turns two spaces in a row into an empty
                                                                                                        // token. A token that names no online player is
                                                                                                        // left out.
                                                                                                        players = Arrays.stream(playerNames.split(" ")).map(playerList::m_11255_).filter(Objects::nonNull).toList();
                                                                                                    }


                                                                                                    // Starts empty and later takes the clickable '[these
                                                                                                    // players?]' label, which is appended to it.
                                                                                                    MutableComponent sent = Component.m_237119_();

                                                                                                    // Hover text listing the targets, filled below. If
                                                                                                    // no target matched, it stays empty and the prompt
                                                                                                    // is still sent.
                                                                                                    MutableComponent hoverComponent = Component.m_237119_();

                                                                                                    String message = "Reset the values of ";
                                                                                                    // The full typed input with a leading slash, e.g.
                                                                                                    // '/access_denied setValue resetEverything confirm
                                                                                                    // Steve Alex'. It is both what the Confirm button
                                                                                                    // inserts and the text the second step compares, so
                                                                                                    // both uses depend on it being built this same way.
                                                                                                    String confirmCommand = "/" + command.getInput();
                                                                                                    // Fixed text that matches the cancel literal
                                                                                                    // registered under resetEverything.
                                                                                                    String cancelCommand = "/access_denied setValue resetEverything cancel";

                                                                                                    // Each name is followed by a space, so two targets
                                                                                                    // give 'Steve Alex '.
                                                                                                    players.forEach(player -> hoverComponent.m_130946_(player.m_7755_().getString() + " "));

                                                                                                    // Base style: green, with two boolean flags set to
                                                                                                    // true. It is reused on both buttons and, with the
                                                                                                    // first flag switched back off, on the players
                                                                                                    // label.
                                                                                                    Style style = Style.f_131099_.m_131136_(true).m_131162_(true).m_131140_(ChatFormatting.GREEN);

                                                                                                    // The label's hover carries the target names, so
                                                                                                    // hovering shows who would be reset.
                                                                                                    Style styleHover = Style.f_131099_.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, hoverComponent));
                                                                                                    // The Confirm hover shows the exact command text
                                                                                                    // that a click would insert.
                                                                                                    Style styleHoverConfirm = Style.f_131099_.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(confirmCommand)));
                                                                                                    // The Cancel hover shows the fixed cancel command
                                                                                                    // text.
                                                                                                    Style styleHoverCancel = Style.f_131099_.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(cancelCommand)));

                                                                                                    // SUGGEST_COMMAND puts the text into the chat box
                                                                                                    // instead of running it. The player still has to
                                                                                                    // send it, and sending it is what makes the
                                                                                                    // identical second call.
                                                                                                    Style styleClickConfirm = Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, confirmCommand));
                                                                                                    // Clicking Cancel likewise only fills the chat box
                                                                                                    // with the cancel command; nothing is cancelled
                                                                                                    // until it is sent.
                                                                                                    Style styleClickCancel = Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, cancelCommand));

                                                                                                    // Built from an empty component with the cancel
                                                                                                    // hover, the cancel click and the base style applied
                                                                                                    // before any text is added.
                                                                                                    MutableComponent cancel = Component.m_237119_()
                                                                                                            .m_130948_(styleHoverCancel)
                                                                                                            .m_130948_(styleClickCancel)
                                                                                                            .m_130948_(style);
                                                                                                    cancel.m_130946_("[Cancel]").m_130940_(ChatFormatting.RED);

                                                                                                    // The leading blank lines set the note apart from
                                                                                                    // the first line. This handler itself only sets
                                                                                                    // exhaustPending to 0 and counts no time.
                                                                                                    Component exhaust = Component.m_237113_("\n\nIf nothing happens in the next 60 seconds, the command will be ignored.");

                                                                                                    // Confirm starts on a new line and carries the
                                                                                                    // confirm click, the confirm hover and the base
                                                                                                    // style.
                                                                                                    Component confirm = Component.m_237113_("\n[Confirm]")
                                                                                                            .m_130948_(styleClickConfirm)
                                                                                                            .m_130948_(styleHoverConfirm).m_130948_(style);


                                                                                                    // Label style derived from the base: the first flag
                                                                                                    // is turned off and the hover event is taken from
                                                                                                    // styleHover, so the label shows the names on hover.
                                                                                                    Style newStyle = style.m_131136_(false).m_131144_(styleHover.m_131186_());

                                                                                                    // Appends the label text to the empty component and
                                                                                                    // applies the derived style.
                                                                                                    sent.m_130946_("[these players?]").m_130948_(newStyle);

                                                                                                    // One message holds the prefix, the label, the
                                                                                                    // time-limit note, Confirm, a space and Cancel, in
                                                                                                    // that order. It starts with 'Reset the values of
                                                                                                    // [these players?]'.
                                                                                                    commandSourceStack.m_243053_(
                                                                                                            Component.m_237113_(message)
                                                                                                                    .m_7220_(sent)
                                                                                                                    .m_7220_(exhaust)
                                                                                                                    .m_7220_(confirm)
                                                                                                                    .m_130946_(" ")
                                                                                                                    .m_7220_(cancel));


                                                                                                    // Logged at warn on every call, so a confirmed reset
                                                                                                    // leaves two lines, e.g. '/access_denied setValue
                                                                                                    // resetEverything confirm @a initiated by console'
                                                                                                    // twice.
                                                                                                    Constants.LOG.warn("/{} initiated by {}", command.getInput(), commandSender);

                                                                                                    // The same command has to be sent twice before the reset is done
                                                                                                    if (GetValues.pendingConfirm && GetValues.lastResetCommand.equals(confirmCommand)) {
                                                                                                        // The reset happens only when a request is pending
                                                                                                        // and the stored text equals this call's text
                                                                                                        // exactly, including spacing and name order. The
                                                                                                        // state is static and not tied to a sender, so an
                                                                                                        // identical command from another source also
                                                                                                        // completes it.
                                                                                                        resetEverything(players);
                                                                                                        // Clearing the flag makes a third identical call
                                                                                                        // start a new pair instead of resetting again.
                                                                                                        GetValues.pendingConfirm = false;
                                                                                                    } else {
                                                                                                        // Any call that does not match, including one for
                                                                                                        // different players, replaces the pending request.
                                                                                                        // Only the latest request can then be confirmed.
                                                                                                        GetValues.lastCommandSender = commandSender;
                                                                                                        // Marks a request as pending, so the next identical
                                                                                                        // call takes the reset path above.
                                                                                                        GetValues.pendingConfirm = true;
                                                                                                        // The counter is restarted for the new request;
                                                                                                        // nothing in this file reads it.
                                                                                                        GetValues.exhaustPending = 0;
                                                                                                        // Stored so the next call can be compared against
                                                                                                        // it; it is also what the Confirm button inserts.
                                                                                                        GetValues.lastResetCommand = confirmCommand;
                                                                                                    }

                                                                                                    return 0;
                                                                                                }
                                                                                        )
                                                                        )
                                                        )
                                                        .then(
                                                                //CANCEL
                                                                Commands.m_82127_("cancel")
                                                                        .executes(
                                                                                command -> {
                                                                                    // Every confirm text starts with a slash, so after
                                                                                    // this no confirm call can match the stored text
                                                                                    // until a new request stores one.
                                                                                    GetValues.lastResetCommand = "";
                                                                                    // The flag and the counter are reset as well, so the
                                                                                    // next reset request starts a fresh pair. The reply
                                                                                    // below is sent even when nothing was pending.
                                                                                    GetValues.pendingConfirm = false;
                                                                                    GetValues.exhaustPending = 0;
                                                                                    command.getSource().m_243053_(
                                                                                            Component.m_237113_("Cancelled!"));
                                                                                    return 0;
                                                                                }
                                                                        )
                                                        )
                                        )
                                        .then(
                                                //PLAYER KILLS
                                                Commands.m_82127_("playerKills")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                //NUMBER
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            // Setter leaves re-read the player argument from the
                                                                                            // context, in the same way as the read leaves.
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            // Any int is accepted, negatives included, because
                                                                                            // the argument is built without bounds.
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the playerKills key, replacing whatever
                                                                                            // value was there before.
                                                                                            player.getPersistentData().m_128405_("playerKills", newValue);
                                                                                            // e.g. 'Steve playerKills set to 5'. The reply
                                                                                            // echoes the key name as it is stored.
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " playerKills set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("mobKills")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            // The count is unbounded, so any int typed is stored
                                                                                            // as it is.
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the mobKills key read by getValue
                                                                                            // mobKills.
                                                                                            player.getPersistentData().m_128405_("mobKills", newValue);
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " mobKills set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("jumps")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the jumps key read by getValue jumps.
                                                                                            player.getPersistentData().m_128405_("jumps", newValue);
                                                                                            // e.g. 'Steve jumps set to 100'.
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " jumps set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("deaths")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the deaths key read by getValue deaths.
                                                                                            player.getPersistentData().m_128405_("deaths", newValue);
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " deaths set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("blocksBroken")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the blocksBroken key read by getValue
                                                                                            // blocksBroken.
                                                                                            player.getPersistentData().m_128405_("blocksBroken", newValue);
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " blocksBroken set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("timesFished")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                            // Overwrites the timesFished key read by getValue
                                                                                            // timesFished.
                                                                                            player.getPersistentData().m_128405_("timesFished", newValue);
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(player.m_7755_().getString() + " timesFished set to " + newValue));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("playTime")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("minutes", IntegerArgumentType.integer())
                                                                                        .executes(command -> {
                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                            // Minutes are turned into seconds, the unit the read
                                                                                            // leaf reports; for example, 5 becomes 300.
                                                                                            int newValue = IntegerArgumentType.getInteger(command, "minutes") * 60;
                                                                                            player.getPersistentData().m_128347_("playTime", newValue);
                                                                                            // The second number divides back by 60, so 300 shows
                                                                                            // as 5. The note about server lag is part of every
                                                                                            // reply.
                                                                                            String msg = String.format("%1$s set to %2$d (%3$d in minutes)\nNote: playTime can be influenced by server lag", player.m_7755_().getString(), newValue, newValue / 60);
                                                                                            command.getSource().m_243053_(
                                                                                                    Component.m_237113_(msg));
                                                                                            return 0;
                                                                                        })
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("blockBounties")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("block", ResourceLocationArgument.m_106984_())
                                                                                        .suggests((command, builder) -> {
                                                                                            // Same registry-based suggestions as the getValue
                                                                                            // block branch; any well-formed id still parses.
                                                                                            Stream<String> names = BuiltInRegistries.f_256975_.m_6566_().stream().map(ResourceLocation::toString);
                                                                                            return SharedSuggestionProvider.m_82981_(names, builder);
                                                                                        })
                                                                                        .then(
                                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                                        .executes(command -> {
                                                                                                            CommandSourceStack source = command.getSource();
                                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                                            // The number argument sits after the block id, so
                                                                                                            // this handler is reached only when both have been
                                                                                                            // given.
                                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                                            // The id string, e.g. minecraft:stone, becomes the
                                                                                                            // key inside the nested compound. It is the same
                                                                                                            // form the getValue branch reads.
                                                                                                            String blockID = ResourceLocationArgument.m_107011_(command, "block").toString();
                                                                                                            // Reads the nested compound, writes one entry into
                                                                                                            // it, then stores it back under the same key below.
                                                                                                            // The change is kept whether the read returned the
                                                                                                            // stored instance or a new compound.
                                                                                                            CompoundTag blockBounties = player.getPersistentData().m_128469_("blockBounties");
                                                                                                            blockBounties.m_128405_(blockID, newValue);
                                                                                                            // Writing the compound back is what keeps the entry
                                                                                                            // when no blockBounties compound existed before.
                                                                                                            player.getPersistentData().m_128365_("blockBounties", blockBounties);
                                                                                                            // e.g. 'Steve blockBounties set to minecraft:stone
                                                                                                            // 5'.
                                                                                                            source.m_243053_(
                                                                                                                    Component.m_237113_(String.format("%1$s blockBounties set to %2$s %3$d", player.m_7755_().getString(), blockID, newValue)));
                                                                                                            return 0;
                                                                                                        })
                                                                                        )
                                                                        )
                                                        )
                                        )
                                        .then(
                                                Commands.m_82127_("mobBounties")
                                                        .then(
                                                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                        .then(
                                                                                Commands.m_82129_("mob", ResourceLocationArgument.m_106984_())
                                                                                        .suggests((command, builder) -> {
                                                                                            Stream<String> names = BuiltInRegistries.f_256780_.m_6566_().stream().map(ResourceLocation::toString);
                                                                                            return SharedSuggestionProvider.m_82981_(names, builder);
                                                                                        })
                                                                                        .then(
                                                                                                Commands.m_82129_("number", IntegerArgumentType.integer())
                                                                                                        .executes(command -> {
                                                                                                            CommandSourceStack source = command.getSource();
                                                                                                            Player player = EntityArgument.m_91474_(command, "player");
                                                                                                            int newValue = IntegerArgumentType.getInteger(command, "number");
                                                                                                            // Kept as a ResourceLocation; it is turned into a
                                                                                                            // string for the key and printed through %2$s in the
                                                                                                            // reply, and both give the same text.
                                                                                                            ResourceLocation mobID = ResourceLocationArgument.m_107011_(command, "mob");
                                                                                                            // Same read, modify and store-back steps as the
                                                                                                            // block bounties branch, but on the mobBounties
                                                                                                            // compound.
                                                                                                            CompoundTag mobBounties = player.getPersistentData().m_128469_("mobBounties");
                                                                                                            mobBounties.m_128405_(mobID.toString(), newValue);
                                                                                                            // Storing the compound back keeps the new entry even
                                                                                                            // when no mobBounties compound existed before.
                                                                                                            player.getPersistentData().m_128365_("mobBounties", mobBounties);
                                                                                                            // e.g. 'Steve mobBounties set to minecraft:zombie
                                                                                                            // 3'.
                                                                                                            source.m_243053_(
                                                                                                                    Component.m_237113_(String.format("%1$s mobBounties set to %2$s %3$d", player.m_7755_().getString(), mobID, newValue)));
                                                                                                            return 0;
                                                                                                        })
                                                                                        )
                                                                        )
                                                        )
                                        )


                        )
        );

    }

    /**
     * Removes nine stat keys, including both nested bounty compounds, from each listed player's
     * persistent data, then reports completion to the sender recorded by the first request. An
     * empty list changes no data, but the report is still made.
     */
    public static void resetEverything(List<ServerPlayer> players) {

        // Only the players in the list are touched. The caller builds it from online ServerPlayer
        // objects, so offline players are never reset here.
        for (ServerPlayer player : players) {
            // The keys are removed rather than set to 0, so later reads find no entry at all.
            // blocksPlaced is not among the keys removed.
            player.getPersistentData().m_128473_("blocksBroken");
            player.getPersistentData().m_128473_("blockBounties");
            player.getPersistentData().m_128473_("playerKills");
            player.getPersistentData().m_128473_("mobKills");
            player.getPersistentData().m_128473_("mobBounties");
            player.getPersistentData().m_128473_("jumps");
            player.getPersistentData().m_128473_("deaths");
            player.getPersistentData().m_128473_("playTime");
            player.getPersistentData().m_128473_("timesFished");
        }

        // The confirmation is looked up by the name stored on the first request and sent to that
        // player, if still online; for the console it only goes to the log.
        if (GetValues.lastCommandSender.equals("console"))
            Constants.LOG.info("Reset done");
        else {
            // Looks the stored name up in the current player list at reset time; a name with no
            // online match gives null.
            ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_(GetValues.lastCommandSender);
            // Nothing is sent when the original sender is no longer online, and the reset has
            // already been applied by then.
            if (sender != null) sender.m_213846_(Component.m_237113_("Reset done"));
        }
    }

}
