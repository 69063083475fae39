/*
 * Runs a small-screen throwing game as a MIDlet. The screens are a loading bar, an intro and menu,
 * a player-selection screen, five timed rounds in which the player and a computer opponent throw
 * items at each other, a game-over screen, and a one-byte top score kept in a record store.
 * startApp loads the images and schedules FieldMover every 80 ms; each tick either repaints the
 * game through GameCanvas.scroll when screen is 10 or steps the menu through Intro.scrollIntro.
 * Every nested class keeps a reference to the MIDlet and reads and writes its fields, so screen,
 * the counters and the positions form one shared state, and key handlers mostly set flags that the
 * next paint or tick acts on. End swaps in a Gameover canvas, and choosing the first menu entry
 * after that calls PlayAgain, which resets the game through Init.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SevenYearItch extends MIDlet {
    /**
     * Obtained once in the constructor; every screen change in this program goes through its
     * setCurrent.
     */
    Display display;
    Intro intro; // intro and menu to choose from
    GameCanvas gameCanvas; // the main game part containing the paint
    /**
     * Replaced by a fresh instance on each End call; the Gameover constructor is what sets the
     * end-of-game flags.
     */
    Gameover gameover;
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    boolean started;
    /**
     * Counts game paints and stops at 2. GameCanvas.scroll auto-pauses only when this is 2, so the
     * pause cannot trigger before the canvas has painted twice after being made current. The menu
     * soft key, entering screen 10 and the Gameover constructor set it back to 0.
     */
    public int gamePaint; // for pause
    /**
     * While true, GameCanvas.paint draws only the PAUSED band, and every game key except the soft
     * key with code -7 is ignored. That key toggles this flag, and scroll sets it when the game
     * canvas is no longer shown.
     */
    public boolean checkPause;
    /**
     * bg is reloaded by PlayAgain, and imgintro is set to null once the menu is painted.
     */
    public Image bullet, imgmenu, loading, m2w, imggameover, imgintro, bg;
    /**
     * screen is the state read by FieldMover and both canvases: 0 loading, 1 intro, 2 menu, 3, 4
     * and 6 text forms, 5 top score, 7 exit, 10 game, 15 game over. no is the highlighted menu row
     * from 1 to 7, and add shifts the menu text up by 0, 10 or 20 pixels. fire is a flag set by
     * Intro keys and consumed by scrollIntro, and sound 0 means on, 1 off. count is raised by both
     * canvases and sets the loading bar width.
     */
    int add, screen, count, introTick, selectx, selecty, selectno, up, down, right,
            left, fire, sound = 0, width, height, introcnt, game, no, xy;
    /**
     * gameend is 1 from the moment a Gameover is built until the next game entry calls PlayAgain.
     * game is 1 once the game canvas paints and 0 after a game ends, and it picks the menu's first
     * label. fi is 1 while FIRE is held during play.
     */
    int gameend, score, fi;
    Text txt;
    Command cmBack;
    /**
     * Record store name; its record 1 holds the top score as a single byte counting hits, not
     * points.
     */
    static final String DBNAME = "Test";
    /**
     * Lets Gameover.paint write a new top score once per game over; highscoretext keeps what
     * HighScore returned.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;
    /**
     * sel is the highlighted choice on the player-selection screen: 0 shows Wife and makes the
     * player row 1 against opponent row 3, 1 shows Husband and makes the player row 0 against row
     * 2. bgx and bgy place the background image.
     */
    int level, ap, bgx, bgy, sel;
    /**
     * Replaced with a new Random each time the opponent picks a direction or a throw is scheduled.
     */
    private Random mRandom;
    boolean press = false;
    /**
     * Shared scratch buffer for loadSound, which copies out only the bytes read, at most 200 per
     * file, so the four Sound objects do not share it. It has to be declared before the Sound
     * fields: field initialisers run in text order, and it would still be null otherwise.
     */
    byte toneBuffer[] = new byte[200];
    /**
     * Built by field initialisers, which run before the constructor body, so they already exist
     * when the GameCanvas constructor sets their gain. Each is null if its resource could not be
     * read.
     */
    Sound intros = loadSound(this, "/intro.ott", toneBuffer);
    Sound overs = loadSound(this, "/over.ott", toneBuffer);
    Sound sc = loadSound(this, "/score.ott", toneBuffer);
    Sound hurt = loadSound(this, "/hurt.ott", toneBuffer);
    /**
     * Game state shared by GameCanvas and Gameover. user_x, user_y and opp_x, opp_y place the two
     * characters, and posx, posy the target. hit is the player's throw stage (0 empty-handed, 1
     * holding, 2 throwing, 3 folded back to 1); userth and usercnt count paints of the player's
     * throw, oppth and oppcnt those of the opponent's. vessu and vesso pick the img row of the
     * next item. lev is the round, rem the items left, shots the hits this round, and user and
     * opponent are choose rows.
     */
    int scroll_exceed, scroll_exceed1, scroll_exceed2, arrowcnt,
            points, kpuser_movesR, user_x, user_y, opp_x, opp_y, oppmR, posy, posx,
            tarR, vessu, vesso, hit, oppth, opp_anim,
            rand_g, user_anim, tar_anim, vess, sel_img_u, sel_img_o, lev, fircount, start,
            opp_blinkcnt, user_blinkcnt, timerR, opp_dir, go_matchopp, opp_thro, opponent, user, userth, timerO,
            hran, index_x, index_y, oppcnt,
            oppx1, oppx2, oppx3, oppx4, oppx5, oppx6, oppx7, oppx8,
            oppy1, oppy2, oppy3, oppy4, oppy5, oppy6, oppy7, oppy8,
            usrx1, usrx2, usrx3, usrx4, usrx5, usrx6, usrx7, usrx8,
            usry1, usry2, usry3, usry4, usry5, usry6, usry7, usry8,
            user_blink, opp_blink, dncounter, index_user_x, index_user_y,
            rem, shots, items, co1, co2, vess2, vess1, aaaa, dn_load, usercnt,
            dncnt, ccc, user_holding, ux, uy, lives, animflag, temposx, temposy,
            roundcnt;


    /**
     * Item sprites: the row is the item kind and the column a flight frame, 0 to 3. startApp fills
     * rows 0 to 3, and vessu and vesso wrap to 0 at 4, so those are the rows read.
     */
    public Image[][] img = new Image[7][4];
    /**
     * Character sprites: rows 0 and 1 are the player characters, rows 2 and 3 the opponents.
     * Column 0 is the standing pose. For the player, 1 is ducking, 2 holding, and 3 and 4 are
     * drawn together as the throw pose; the opponent steps through 1 to 4 during its throw.
     */
    public Image[][] choose = new Image[4][5];
    public Image sel1, sel2, target;
    int zxc, gw, gh;

    /**
     * When this body runs, the field initialisers have already loaded the sounds, which the
     * GameCanvas constructor needs; that constructor also stores the real canvas size in width and
     * height. startApp runs later and overwrites several of the positions set here.
     */
    public SevenYearItch() {
        // Intro loads the loading-bar image here, so it is ready when startApp makes that canvas
        // current on screen 0.
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        txt = new Text(this);
        cmBack = new Command("BACK", Command.EXIT, 1);
        display = Display.getDisplay(this);
    }

    /**
     * Called from Intro.paint when the first menu entry is chosen after a game over. It reloads
     * the background and resets per-game state through Init; a failed image load keeps the
     * previous bg.
     */
    public void PlayAgain() {
        try {
            bg = Image.createImage("/bg.png");
        } catch (Exception ex) {
        }
        Init();
    }

    /**
     * Each call builds a new Gameover and shows it. The Gameover constructor switches screen to
     * 15, so FieldMover stops driving the game canvas. The rest of the current paint still runs
     * after this returns.
     */
    public void End() {
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }

    /**
     * Resets per-game state. start = 0 sends the next game paint to player selection. oppcnt,
     * oppth, timerR, game and gameend are left as they are, and the caller resets gameend.
     */
    public void Init() {
        // timerO and go_matchopp at 0 restart the opponent's throw schedule from the start of a
        // period.
        timerO = 0;
        go_matchopp = 0;
        roundcnt = 0;
        animflag = 0;
        start = 0;
        sel = 0;
        // Replaces the canvas size stored by the GameCanvas constructor with 96 by 65, the bounds
        // that later menu and game drawing use.
        width = 96;
        height = 65;
        vessu = 0;
        points = 0;
        bgx = 0;
        bgy = 0;
        kpuser_movesR = 2;
        fi = 0;
        items = 0;
        shots = 0;
        // Item count for round 1; the round-up code in paint sets 11, 10, 9 and 8 for rounds 2 to
        // 5.
        rem = 11;
        oppx8 = 200;
        posx = 0;
        posy = 8;
        dncounter = 0;
        usrx8 = 200;
        user_blinkcnt = 0;
        hit = 0;
        userth = 0;
        user_x = 9;
        user_y = 32;
        opp_x = 20;
        opp_y = 2;
        opp_thro = 0;
        aaaa = 0;
        lev = 1;
        ccc = 0;
        // tar_anim 3 matches no drawing branch, so the target stays hidden until the first pick-up
        // sets it to 1.
        tar_anim = 3;
        fircount = 0;
        vess = 0;
        vess2 = 0;
        opp_blinkcnt = 0;
        opp_blink = 0;
        user_blink = 0;
        user_anim = 1;
        opp_anim = 1;
        vesso = 0;
        user_holding = 0;
        index_user_x = 0;
        index_user_y = 0;
        index_x = 0;
        index_y = 0;
        ux = 0;
        uy = 0;
        // Five lives, drawn as five squares by paint; reaching 0 calls End.
        lives = 5;
        down = 0;
        usercnt = 0;
        zxc = width;

    }

    /**
     * Turns a hex string into bytes, two characters per byte: the first gives the high four bits
     * and the second the low four. Input is upper-cased first, so "1f" becomes 0x1F = 31, and "FF"
     * gives 255, which the byte cast stores as -1. With an odd length, the last character is
     * skipped because the count is length / 2.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.toUpperCase();
        byte[] raw = new byte[hex.length() / 2];
        for (int i = 0, j = 0, length = hex.length() / 2; length > 0; length--, i++, j += 2) {
            raw[i] = (byte) (((hex.charAt(j) >= '0' && hex.charAt(j) <= '9' ? hex.charAt(j) - '0' : hex.charAt(j) - 'A' + 10) * 0x10) + (hex.charAt(j + 1) >= '0' && hex.charAt(j + 1) <= '9' ? hex.charAt(j + 1) - '0' : hex.charAt(j + 1) - 'A' + 10));
        }

        return raw;
    }

    /**
     * Reads a tone resource with one read call into in_buffer, copies the bytes read into an
     * exact-length array, and builds a Sound in tone format from it. Only that first read counts,
     * so a file longer than the buffer is cut to the buffer's length. A missing resource (read on
     * a null stream) or an empty one (read returns -1, and the array size is negative) throws
     * inside the try, and the method then prints the trace and returns null.
     */
    public static Sound loadSound(MIDlet midlet, String name, byte in_buffer[])//loading sound
    {
        try {
            DataInputStream in = new DataInputStream(midlet.getClass().getResourceAsStream(name));
            int data_length = in.read(in_buffer);
            byte data_file[] = new byte[data_length];
            System.arraycopy(in_buffer, 0, data_file, 0, data_file.length);
            Sound sound = new Sound(data_file, Sound.FORMAT_TONE);
            in.close();
            return sound;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the stored top score with curscore and returns true, or false when a
     * RecordStoreException is swallowed. The caller passes points / 10, i.e. the number of hits.
     */
    public boolean HighScore(int curscore) {
        RecordStore rs = null;
        byte[] temp = new byte[1];

        try {
            // Opening with create set to true makes the store if it does not exist yet.
            rs = RecordStore.openRecordStore(DBNAME, true);
            try {
                temp = rs.getRecord(1);
            } catch (InvalidRecordIDException e) {
                temp[0] = 0;
            }
            rs.closeRecordStore();
            rs = null;

            // The store is deleted and recreated rather than updated, so the new record is added
            // to an empty store, where it gets record ID 1, the ID both readers ask for.
            RecordStore.deleteRecordStore(DBNAME);

            // now open a new database with highscore=currentscore
            rs = RecordStore.openRecordStore(DBNAME, true);
            byte[] bscore = new byte[1];
            // The cast keeps the low eight bits: 0 to 127 are stored as they are, while 130 would
            // be stored as -126.
            bscore[0] = (byte) curscore;
            rs.addRecord(bscore, 0, bscore.length);
            rs.closeRecordStore();
            rs = null;
        } catch (RecordStoreException ex) {
            // A failure after the delete leaves the store empty or absent, and HighScoreDisplayDB
            // then reports 0; a failure before it keeps the old score.
            return false;
        }
        return true;
    }

    /**
     * Returns the stored top score in hits, or 0 when the store has no record 1 or cannot be
     * opened; on first use it creates an empty store. Intro multiplies the result by 10 to show
     * points, and Gameover compares it with points / 10.
     */
    public byte HighScoreDisplayDB() {
        RecordStore rs = null;
        byte[] temp = new byte[1];

        try {
            rs = RecordStore.openRecordStore(DBNAME, true);
            try {
                temp = rs.getRecord(1);
                rs.closeRecordStore();
                rs = null;
                return temp[0];
            } catch (InvalidRecordIDException e) {
                temp[0] = 0;
                rs.closeRecordStore();
                rs = null;
                return 0;
            }
        } catch (RecordStoreException ex) {
            return 0;
        }
    }

    /**
     * Reloads frames 0 to 4 of player row 0 and frames 1 to 4 of opponent row 2. An image that
     * fails to load stops the rest, whose entries keep their previous values.
     */
    public void UserMan() {
        try {
            choose[0][0] = Image.createImage("/m1.png");
            choose[0][1] = Image.createImage("/m2.png");
            choose[0][2] = Image.createImage("/m3.png");
            choose[0][3] = Image.createImage("/m4.png");
            choose[0][4] = Image.createImage("/m5.png");
            choose[2][1] = Image.createImage("/w2.png");
            choose[2][2] = Image.createImage("/w3.png");
            choose[2][3] = Image.createImage("/w4.png");
            choose[2][4] = Image.createImage("/w5.png");

        } catch (Exception ex) {
        }
    }

    /**
     * Paints a red fill over the whole area and two rounded panels offset by 3 pixels, orange
     * under dark red, so an orange rim shows along the top and left. Both panels run past the
     * right and bottom edges and are clipped there.
     */
    public void Menubg(Graphics g) {

        g.setColor(0xff0000);
        g.fillRect(0, 0, width, height);

        g.setColor(0xff8a00);
        g.fillRoundRect(13, 25, width, height, 30, 30);
        g.setColor(0x720000);
        g.fillRoundRect(16, 28, width, height, 30, 30);

    }

    /**
     * Same as UserMan, for player row 1 and frames 1 to 4 of opponent row 3.
     */
    public void UserWoman() {
        try {
            choose[1][0] = Image.createImage("/x1.png");
            choose[1][1] = Image.createImage("/x2.png");
            choose[1][2] = Image.createImage("/x3.png");
            choose[1][3] = Image.createImage("/x4.png");
            choose[1][4] = Image.createImage("/x5.png");
            choose[3][1] = Image.createImage("/y2.png");
            choose[3][2] = Image.createImage("/y3.png");
            choose[3][3] = Image.createImage("/y4.png");
            choose[3][4] = Image.createImage("/y5.png");

        } catch (Exception ex) {
        }
    }

    /**
     * Resets game state, loads every image, and starts the 80 ms tick. A failed image load skips
     * every image after it in the try block, and those entries stay null. This runs only on the
     * first call: a later one resumes the MIDlet after a pause, keeping its state and its tick.
     */
    public void startApp() {
        if (started) {
            return;
        }
        started = true;
        // These resets run after the GameCanvas constructor, so values that differ win here;
        // user_x and user_y end up 9 and 32 rather than the constructor's 20 and 9.
        roundcnt = 0;
        down = 0;
        fi = 0;
        count = 0;
        opp_thro = 0;
        user_x = 9;
        user_y = 32;
        opp_x = 20;
        opp_y = 2;
        opp_anim = 1;
        user_anim = 1;
        tar_anim = 3;
        // tarR 1 starts the target moving right.
        rand_g = 1;
        bgx = 0;
        bgy = 0;
        kpuser_movesR = 2;
        oppmR = 1;
        posy = 8;
        posx = 0;
        tarR = 1;
        hit = 0;
        oppth = 0;
        points = 0;
        sel_img_u = 2;
        sel_img_o = 2;
        aaaa = 0;
        rem = 11;
        lev = 1;
        vess2 = 0;
        index_x = 0;
        index_y = 0;
        index_user_x = 0;
        index_user_y = 0;
        ux = 0;
        uy = 0;
        animflag = 0;
        zxc = width;
        userth = 0;
        user_blink = 0;

        try {

            imgintro = Image.createImage("/intro.png");
            imgmenu = Image.createImage("/menu.png");
            bg = Image.createImage("/bg.png");
            imggameover = Image.createImage("/gameover.png");
            target = Image.createImage("/target.png");
            img[0][0] = Image.createImage("/7a.png");
            img[0][1] = Image.createImage("/7b.png");
            img[0][2] = Image.createImage("/7c.png");
            img[0][3] = Image.createImage("/7d.png");

            img[1][0] = Image.createImage("/5a.png");
            img[1][1] = Image.createImage("/5b.png");
            img[1][2] = Image.createImage("/5c.png");
            img[1][3] = Image.createImage("/5d.png");

            img[2][0] = Image.createImage("/4a.png");
            img[2][1] = Image.createImage("/4b.png");
            img[2][2] = Image.createImage("/4c.png");
            img[2][3] = Image.createImage("/4d.png");

            img[3][0] = Image.createImage("/1a.png");
            img[3][1] = Image.createImage("/1b.png");
            img[3][2] = Image.createImage("/1c.png");
            img[3][3] = Image.createImage("/1d.png");

            // choose[2][0] and choose[3][0] serve both as the opponent's walking sprite and as the
            // two thumbnails on the selection screen.
            choose[2][0] = Image.createImage("/w1.png");
            choose[3][0] = Image.createImage("/y1.png");

            choose[1][0] = Image.createImage("/x1.png");
            choose[1][1] = Image.createImage("/x2.png");
            choose[1][2] = Image.createImage("/x3.png");
            choose[1][3] = Image.createImage("/x4.png");
            choose[1][4] = Image.createImage("/x5.png");
            choose[3][1] = Image.createImage("/y2.png");
            choose[3][2] = Image.createImage("/y3.png");
            choose[3][3] = Image.createImage("/y4.png");
            choose[3][4] = Image.createImage("/y5.png");

            choose[0][0] = Image.createImage("/m1.png");
            choose[0][1] = Image.createImage("/m2.png");
            choose[0][2] = Image.createImage("/m3.png");
            choose[0][3] = Image.createImage("/m4.png");
            choose[0][4] = Image.createImage("/m5.png");
            choose[2][1] = Image.createImage("/w2.png");
            choose[2][2] = Image.createImage("/w3.png");
            choose[2][3] = Image.createImage("/w4.png");
            choose[2][4] = Image.createImage("/w5.png");

        } catch (Exception ex) {
        }
        // Screen 0 is the loading bar, and count 0 starts it empty.
        screen = 0;
        count = 0;
        up = 0;
        down = 0;
        fi = 0;
        sound = 0;
        // The menu highlight starts on row 1, the first label.
        selectx = 0;
        selecty = 15;
        selectno = 1;
        no = 1;

        // Ticks every 80 ms, starting at once, on the Timer's own thread. Each run dispatches on
        // screen, so this one task serves the intro, the menu and the game.
        FieldMover mover = new FieldMover(this);
        Timer timer = new Timer();
        timer.schedule(mover, 0, 80);
        // The loading bar shows first; the ticks repaint it until count passes 16.
        display.setCurrent(intro);
    }

    /**
     * Nothing is stopped here, so the timer keeps ticking; the game canvas pauses itself through
     * scroll once it is no longer shown.
     */
    public void pauseApp() {

    }

    /**
     * Nothing is released here; the Exit menu entry calls this with false and then
     * notifyDestroyed.
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Full-screen game view. paint both advances the game state and draws it, one step per repaint
     * from scroll, while the key handlers only set flags and directions that the next paint reads.
     */
    public static class GameCanvas extends FullCanvas {

        private final SevenYearItch owner;

        /**
         * Runs once, from the MIDlet constructor.
         */
        public GameCanvas(SevenYearItch owner) {
            this.owner = owner;
            try {
                owner.bg = Image.createImage("/bg.png");
            } catch (Exception ex) {
            }
            owner.sc.setGain(50);
            owner.hurt.setGain(50);
            owner.overs.setGain(50);
            owner.intros.setGain(50);
            owner.highscorecheck = true;
            owner.highscoretext = false;
            // FullCanvas covers the whole display, so this is the real screen size; Init later
            // replaces it with 96 by 65.
            owner.width = this.getWidth();
            owner.height = this.getHeight();
            // timerO counts paints toward the opponent's next throw.
            owner.timerO++;
            owner.go_matchopp = 0;
            owner.ap = 2;
            owner.bgx = 0;
            owner.bgy = 0;
            owner.kpuser_movesR = 2;
            // startApp runs after this constructor and sets user_x and user_y to 9 and 32, so
            // these two values are overwritten.
            owner.user_x = 20;
            owner.user_y = 9;
            owner.opp_x = 20;
            owner.opp_y = 2;
            owner.oppmR = 1;
            owner.posy = 8;
            owner.posx = 0;
            owner.tarR = 1;
            owner.vessu = 0;
            owner.vesso = 0;
            owner.hit = 0;
            owner.oppth = 0;
            owner.opp_anim = 1;
            owner.rand_g = 1;
            owner.user_anim = 1;
            owner.tar_anim = 3;
            owner.ccc = 0;
            owner.user_blinkcnt = 0;
            owner.vess = 0;
            owner.sel_img_u = 2;
            owner.sel_img_o = 2;
            owner.lives = 5;
            owner.lev = 1;
            owner.fircount = 0;
            owner.animflag = 0;
        }

        public void paint(Graphics g) {
            // When paused, none of the game state below changes.
            if (!owner.checkPause) {
                // game = 1 makes the menu's first entry read Continue2play if the player leaves
                // with the menu soft key.
                owner.game = 1;
                DirectUtils.getDirectGraphics(g);
                owner.count++;
                // start stays 0 until FIRE picks a character; until then, the closing else branch
                // draws the selection screen.
                if (owner.start != 0) {

                    // Drawn first on each paint because nothing else clears the screen; every
                    // sprite below draws over it.
                    g.drawImage(owner.bg, owner.bgx, owner.bgy, Graphics.TOP | Graphics.LEFT);
                    // Opponent walking phase. opp_blinkcnt is cleared here so the next hit blink
                    // starts from 0.
                    if (owner.opp_anim == 1) {
                        owner.opp_blinkcnt = 0;
                        // opp_x is held within -10 to 70.
                        if (owner.opp_x >= 70) {
                            owner.opp_x = 70;
                            owner.oppmR = 0;
                        }
                        if (owner.opp_x <= -10) {
                            owner.opp_x = -10;
                            owner.oppmR = 1;
                        }
                        owner.timerR++;
                        // Every 10 paints the opponent picks a direction: opp_dir is 1 for right
                        // and 0 for left. nextInt() % 2 is -1, 0 or 1, and the sign flip turns it
                        // into 0 or 1. At either edge the choice is forced to point back inward.
                        if (owner.timerR % 10 == 0) {
                            owner.mRandom = new Random();
                            owner.opp_dir = owner.mRandom.nextInt() % 2;
                            if (owner.opp_dir < 0) {
                                owner.opp_dir *= -1;
                            }
                            if (owner.opp_dir == 0) {
                                if (owner.opp_x == -10) {
                                    owner.opp_dir = 1;
                                }
                            } else if (owner.opp_dir == 1) {
                                if (owner.opp_x == 70) {
                                    owner.opp_dir = 0;
                                }
                            }
                        } else if (owner.timerR == 180) {
                            owner.timerR = 0;
                        }
                        // Moves one pixel per paint. At 70 with opp_dir 1 the test still passes,
                        // so opp_x reaches 71 for one paint before the clamp above pulls it back
                        // to 70.
                        if (owner.opp_dir == 1) {
                            if (owner.opp_x <= 70) {
                                owner.opp_x++;
                            }
                        } else if (owner.opp_dir == 0) {
                            if (owner.opp_x > -10) {
                                owner.opp_x--;
                            }
                        }
                        // Walking sprite: sel 1 draws row 2 and sel 0 draws row 3, the same rows
                        // keyPressed assigns as opponent.
                        if (owner.sel == 1) {
                            g.drawImage(owner.choose[2][0], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.sel == 0) {
                            g.drawImage(owner.choose[3][0], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }

                        // A scheduled throw begins only while the opponent is walking, is not
                        // blinking from a hit, and the player's own throw has not passed its
                        // eighth paint. Otherwise go_matchopp stays 1, and the throw starts on a
                        // later paint.
                        if (owner.go_matchopp == 1) {
                            if (owner.opp_blink == 1) {
                            } else {
                                if (owner.usercnt < 8) {
                                    owner.opp_thro = 1;
                                }
                            }
                        }
                    } else if (owner.opp_anim == 0) {
                        // 200, 200 lies outside the 96 by 65 area, so this draw leaves the
                        // opponent invisible, and the throw and blink code draw it instead. Draws
                        // at 200 or 400 below hide sprites the same way.
                        g.drawImage(owner.choose[owner.opponent][0], 200, 200, Graphics.TOP | Graphics.LEFT);
                    }
                    // Bouncing target, 3 pixels per paint between 0 and 92. Because the two tests
                    // run in order, the turn at the right edge moves back at once: posx 90 becomes
                    // 93, is clamped to 92 with tarR 0, then drops to 89 in the same paint. At the
                    // left edge, it rests at 0 for that paint.
                    if (owner.tar_anim == 1) {
                        if (owner.tarR == 1) {//target
                            owner.posx += 3;
                            if (owner.posx > 92) {
                                owner.posx = 92;
                                owner.tarR = 0;
                            }
                        }
                        if (owner.tarR == 0) {
                            owner.posx -= 3;
                            if (owner.posx < 0) {
                                owner.posx = 0;
                                owner.tarR = 1;
                            }
                        }
                        g.drawImage(owner.target, owner.posx, owner.posy, Graphics.TOP | Graphics.LEFT);
                    } else if (owner.tar_anim == 0) {

                        g.drawImage(owner.target, owner.posx, owner.posy, Graphics.TOP | Graphics.LEFT);

                    } else if (owner.tar_anim == 2) {

                        g.drawImage(owner.target, 140, 140, Graphics.TOP | Graphics.LEFT);
                    }
                    //Level Controlling
                    if (owner.lev == 1) {
                        owner.timerO++;
                        if (owner.timerO % 140 == 0) {
                            owner.mRandom = new Random();
                            owner.hran = owner.mRandom.nextInt() % 50;//time random
                            if (owner.hran < 0) {
                                owner.hran *= -1;
                            }
                            if (owner.hran <= 20 && owner.hran >= 0) {
                                owner.hran = owner.hran + 20;
                            } else if (owner.hran >= 80 && owner.hran <= 128) {
                                owner.hran = owner.hran - 20;
                            }
                            owner.go_matchopp = 1;
                            owner.opp_anim = 1;
                        }
                        // Resetting after ten periods keeps timerO bounded. Since 1400 is a
                        // multiple of 140, the reset falls on a firing paint and keeps the rhythm.
                        // A round change keeps timerO, so the new round's first throw comes at its
                        // next multiple.
                        if (owner.timerO == 140 * 10) {
                            owner.timerO = 0;
                        }
                    } else if (owner.lev == 2) {
                        owner.timerO++;
                        if (owner.timerO % 110 == 0) {
                            owner.mRandom = new Random();
                            owner.hran = owner.mRandom.nextInt() % 50;
                            if (owner.hran < 0) {
                                owner.hran *= -1;
                            }
                            if (owner.hran <= 20 && owner.hran >= 0) {
                                owner.hran = owner.hran + 20;
                            } else if (owner.hran >= 80 && owner.hran <= 128) {
                                owner.hran = owner.hran - 20;
                            }
                            owner.go_matchopp = 1;
                            owner.opp_anim = 1;
                        }
                        if (owner.timerO == 110 * 10) {
                            owner.timerO = 0;
                        }
                    } else if (owner.lev == 3) {
                        owner.timerO++;
                        if (owner.timerO % 70 == 0) {
                            owner.mRandom = new Random();
                            owner.hran = owner.mRandom.nextInt() % 50;
                            if (owner.hran < 0) {
                                owner.hran *= -1;
                            }
                            if (owner.hran <= 20 && owner.hran >= 0) {
                                owner.hran = owner.hran + 20;
                            } else if (owner.hran >= 80 && owner.hran <= 128) {
                                owner.hran = owner.hran - 20;
                            }
                            owner.go_matchopp = 1;
                            owner.opp_anim = 1;
                        }
                        if (owner.timerO == 70 * 10) {
                            owner.timerO = 0;
                        }
                    } else if (owner.lev == 4) {
                        owner.timerO++;
                        if (owner.timerO % 40 == 0) {
                            owner.mRandom = new Random();
                            owner.hran = owner.mRandom.nextInt() % 50;
                            if (owner.hran < 0) {
                                owner.hran *= -1;
                            }
                            if (owner.hran <= 20 && owner.hran >= 0) {
                                owner.hran = owner.hran + 20;
                            } else if (owner.hran >= 80 && owner.hran <= 128) {
                                owner.hran = owner.hran - 20;
                            }
                            owner.go_matchopp = 1;
                            owner.opp_anim = 1;
                        }
                        if (owner.timerO == 40 * 10) {
                            owner.timerO = 0;
                        }
                    } else if (owner.lev == 5) {
                        owner.timerO++;
                        if (owner.timerO % 20 == 0) {
                            owner.mRandom = new Random();
                            owner.hran = owner.mRandom.nextInt() % 50;
                            if (owner.hran < 0) {
                                owner.hran *= -1;
                            }
                            if (owner.hran <= 20 && owner.hran >= 0) {
                                owner.hran = owner.hran + 20;
                            } else if (owner.hran >= 80 && owner.hran <= 128) {
                                owner.hran = owner.hran - 20;
                            }
                            owner.go_matchopp = 1;
                            owner.opp_anim = 1;
                        }
                        if (owner.timerO == 20 * 10) {
                            owner.timerO = 0;
                        }
                    }
                    // During a throw, oppth and oppcnt advance one per paint; the else branch
                    // zeroes them on every paint without a throw.
                    if (owner.opp_thro == 1) {
                        owner.index_x = 0;
                        owner.index_y = 0;
                        owner.go_matchopp = 0;
                        owner.tar_anim = 2;
                        // Per-step x offset toward the player, then sign-flipped. Java division
                        // truncates toward zero. Example: opp_x 20 and user_x 9 give (34 - 49) / 8
                        // = -1, which flips to 1, so oppx8 = 8. The value is recomputed every
                        // paint, so the path follows the player.
                        owner.index_x = (((owner.opp_x + 14) - (owner.user_x + 40)) / 8);
                        owner.index_x *= -1;
                        owner.oppx1 = (owner.index_x * 1);
                        owner.oppx2 = (owner.index_x * 2);
                        owner.oppx3 = (owner.index_x * 3);
                        owner.oppx4 = (owner.index_x * 4);
                        owner.oppx5 = (owner.index_x * 5);
                        owner.oppx6 = (owner.index_x * 6);
                        owner.oppx7 = (owner.index_x * 7);
                        owner.oppx8 = (owner.index_x * 8);
                        // Vertical step from the opponent down toward the player. With user_y 32
                        // and opp_y 2, it is (52 - (-1)) / 8 = 6, so the item drops 6 pixels per
                        // step and oppy8 = 48.
                        owner.index_y = ((owner.user_y + 20) - (owner.opp_y - 3)) / 8;
                        owner.oppy1 = (owner.index_y * 1);
                        owner.oppy2 = (owner.index_y * 2);
                        owner.oppy3 = (owner.index_y * 3);
                        owner.oppy4 = (owner.index_y * 4);
                        owner.oppy5 = (owner.index_y * 5);
                        owner.oppy6 = (owner.index_y * 6);
                        owner.oppy7 = (owner.index_y * 7);
                        owner.oppy8 = (owner.index_y * 8);
                        owner.oppth++;
                        owner.oppcnt++;
                        // Opponent throw pose: oppth 1 shows frame 0, 2 and 3 show frame 1, 4 and
                        // 5 frame 2, and 6 frames 3 and 4 together.
                        if (owner.oppth < 2) {
                            g.drawImage(owner.choose[owner.opponent][0], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }
                        if (owner.oppth >= 2 && owner.oppth < 4) {
                            g.drawImage(owner.choose[owner.opponent][1], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }
                        if (owner.oppth >= 4 && owner.oppth < 6) {
                            g.drawImage(owner.choose[owner.opponent][2], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }
                        if (owner.oppth >= 6 && owner.oppth < 7) {
                            g.drawImage(owner.choose[owner.opponent][3], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(owner.choose[owner.opponent][4], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }

                        // During the wind-up, paints 1 to 6, opp_anim 0 skips the walking block,
                        // so the opponent stands still; from paint 7 it walks again while the item
                        // is in flight.
                        if (owner.oppth > 0 && owner.oppth < 7) {
                            owner.opp_anim = 0;

                        } else if (owner.oppth >= 7 && owner.oppth < 17) {
                            owner.opp_anim = 1;
                        }
                        /* For Opponent */
                        if (owner.oppcnt == 6) {
                            g.drawImage(owner.img[owner.vesso][3], owner.opp_x + owner.oppx1, owner.opp_y + owner.oppy1, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt > 6 && owner.oppcnt < 8) {
                            g.drawImage(owner.img[owner.vesso][3], owner.opp_x + owner.oppx2, owner.opp_y + owner.oppy2, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 8 && owner.oppcnt < 9) {
                            g.drawImage(owner.img[owner.vesso][2], owner.opp_x + owner.oppx3, owner.opp_y + owner.oppy3, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 9 && owner.oppcnt < 10) {
                            g.drawImage(owner.img[owner.vesso][2], owner.opp_x + owner.oppx4, owner.opp_y + owner.oppy4, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 10 && owner.oppcnt < 11) {
                            g.drawImage(owner.img[owner.vesso][1], owner.opp_x + owner.oppx5, owner.opp_y + owner.oppy5, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 11 && owner.oppcnt < 12) {
                            g.drawImage(owner.img[owner.vesso][1], owner.opp_x + owner.oppx6, owner.opp_y + owner.oppy6, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 12 && owner.oppcnt < 13) {
                            g.drawImage(owner.img[owner.vesso][0], owner.opp_x + owner.oppx7, owner.opp_y + owner.oppy7, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.oppcnt >= 13 && owner.oppcnt < 14) {
                            g.drawImage(owner.img[owner.vesso][0], owner.opp_x + owner.oppx8, owner.opp_y + owner.oppy8, Graphics.TOP | Graphics.LEFT);
                        }
                        // Paint 13 ends the throw: the next item kind is chosen, and opp_thro 0
                        // sends later paints to the else branch until the level timer schedules
                        // another throw.
                        if (owner.oppth == 13) {
                            owner.vesso = owner.vesso + 1;
                            g.drawImage(owner.choose[owner.opponent][0], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                            owner.oppth = 0;
                            owner.oppcnt = 0;
                            owner.fi = 0;
                            owner.opp_anim = 1;
                            owner.rand_g = 1;
                            owner.opp_thro = 0;
                        }
                    } else {
                        owner.oppth = 0;
                        owner.oppcnt = 0;
                        owner.opp_thro = 0;
                        owner.opp_anim = 1;
                        owner.rand_g = 0;
                    }

                    /* Collision Detection of Opponent with user*/
                    if (owner.oppcnt == 12 && owner.down != 1) {
                        if (owner.hit == 1 || owner.hit == 2 || owner.hit == 3 || owner.hit == 0) {
                            if (owner.userth == 0 || owner.userth >= 3) {
                                owner.lives--;
                                owner.index_x = 0;
                                owner.index_y = 0;
                                owner.user_anim = 0;
                                // user_blink starts the 10-paint blink handled further down.
                                owner.user_blink = 1;

                                // sound 0 means on; the score tune is stopped before the hurt tune
                                // plays once.
                                if (owner.sound == 0) {
                                    owner.sc.stop();
                                    owner.hurt.play(1);
                                }
                                if (owner.lives <= 0) {
                                    owner.End();
                                }
                            }
                        }
                    }
                    // Normal movement: 2 pixels per paint in the held direction, within -20 to 48.
                    // kpuser_movesR 2 means no direction key is held, and animflag 1 freezes the
                    // player during a throw.
                    if (owner.user_anim == 1) {
                        owner.user_blinkcnt = 0;
                        if (owner.kpuser_movesR == 1) {
                            if (owner.animflag == 0) { // user moves
                                owner.user_x += 2;
                                if (owner.user_x > 48) {
                                    owner.user_x = 48;
                                }
                            }
                        } else if (owner.kpuser_movesR == 0) {
                            if (owner.animflag == 0) {
                                owner.user_x -= 2;
                                if (owner.user_x < -20) {
                                    owner.user_x = -20;
                                }
                            }
                        }

                        // Pose in the normal state: standing, ducking while DOWN is held, or, from
                        // the third paint of a throw, the standing sprite at its live position.
                        if (owner.down == 0 && owner.hit == 0) {
                            g.drawImage(owner.choose[owner.user][0], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.down == 1 && (owner.hit == 0 || owner.hit == 2 || owner.hit == 1)) {
                            g.drawImage(owner.choose[owner.user][1], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.hit == 2 && owner.down == 0) {
                            if (owner.userth < 2) {
                                g.drawImage(owner.choose[owner.user][0], 400, 400, Graphics.TOP | Graphics.LEFT);
                            } else if (owner.userth >= 2 && owner.userth <= 15) {
                                g.drawImage(owner.choose[owner.user][0], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                            }
                        }
                    } else if (owner.user_anim == 0) {
                        g.drawImage(owner.choose[owner.user][0], 400, 400, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(owner.choose[owner.user][2], 400, 400, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(owner.img[owner.vessu][0], 400, 400, Graphics.TOP | Graphics.LEFT);
                    } else if (owner.user_anim == 2) {
                        g.drawImage(owner.choose[owner.user][0], 200, 200, Graphics.TOP | Graphics.LEFT);
                    }

                    // Keeps vesso within 0 to 3, the loaded img rows.
                    if (owner.vesso == 4) {
                        owner.vesso = 0;
                    }

                    // Holding an item. dncounter counts paints since the pick-up: paints 1 to 3
                    // show the ducking pose as the item is picked up, paint 4 stands the player
                    // up, and later paints leave down to the DOWN key. The target starts moving
                    // here.
                    if (owner.hit == 1 && owner.user_blink != 1) { //While Tossing
                        owner.animflag = 0;
                        owner.user_holding = 1;
                        owner.user_anim = 1;
                        owner.tar_anim = 1;
                        owner.dncounter += 1;
                        if (owner.dncounter < 4) {
                            owner.down = 1;
                            owner.user_anim = 0;
                        } else if (owner.dncounter == 4) {
                            owner.down = 0;
                            owner.user_anim = 1;
                        }
                        if (owner.user_blink != 1) {
                            // Held-item offsets differ by character and item kind. The same table
                            // fixes ux and uy when the throw starts, so the item leaves from where
                            // it was held.
                            if (owner.user == 1) {//if woman is selected
                                if (owner.vessu == 0 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 1 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 2 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 25, owner.user_y - 4, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 3 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 20, owner.user_y - 11, Graphics.TOP | Graphics.LEFT);
                                }
                            } else if (owner.user == 0) { // if man is selected
                                if (owner.vessu == 0 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 1 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 2 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 36, owner.user_y + 2, Graphics.TOP | Graphics.LEFT);
                                } else if (owner.vessu == 3 && owner.down == 0) {
                                    g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(owner.img[owner.vessu][0], owner.user_x + 29, owner.user_y - 10, Graphics.TOP | Graphics.LEFT);
                                }
                            }
                            // While ducking, only the ducking pose is drawn, without the item.
                            if (owner.vessu == 0 && owner.down == 1) {
                                g.drawImage(owner.choose[owner.user][1], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                            } else if (owner.vessu == 1 && owner.down == 1) {
                                g.drawImage(owner.choose[owner.user][1], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                            } else if (owner.vessu == 2 && owner.down == 1) {
                                g.drawImage(owner.choose[owner.user][1], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                            } else if (owner.vessu == 3 && owner.down == 1) {
                                g.drawImage(owner.choose[owner.user][1], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                            }

                        }
                    } else if (owner.hit == 2) {
                        owner.animflag = 1;
                        owner.temposx = owner.user_x;
                        owner.temposy = owner.user_y;
                        owner.user_holding = 0;
                        owner.dncounter = 0;
                        owner.tar_anim = 0;
                        owner.userth++;
                        owner.usercnt += 1;
                        owner.index_user_x = 0;
                        owner.index_user_y = 0;
                        // Path steps toward the frozen target. Example with posx 40, temposx 9,
                        // posy 8 and temposy 32: index_user_x = (48 - 68) / 8 = -2 and
                        // index_user_y = (54 - 3) / 8 = 6. Step 2 then draws at x 9 - 32 + 80 =
                        // 57, y 32 + 11 = 43, and step 8 at x 9 - 44 + 80 = 45, y 32 - 25 = 7,
                        // next to the target row.
                        owner.index_user_x = (((owner.posx + 8) - (owner.temposx + 59)) / 8);
                        owner.usrx1 = (owner.index_user_x - 28);
                        owner.usrx2 = ((2 * owner.index_user_x) - 28);
                        owner.usrx3 = ((3 * owner.index_user_x) - 28);
                        owner.usrx4 = ((4 * owner.index_user_x) - 28);
                        owner.usrx5 = ((5 * owner.index_user_x) - 28);
                        owner.usrx6 = ((6 * owner.index_user_x) - 28);
                        owner.usrx7 = ((7 * owner.index_user_x) - 28);
                        owner.usrx8 = ((8 * owner.index_user_x) - 28);

                        owner.index_user_y = ((owner.temposy + 22) - (owner.posy - 5)) / 8;
                        owner.usry1 = (owner.index_user_y - 23);
                        owner.usry2 = ((2 * owner.index_user_y) - 23);
                        owner.usry3 = ((3 * owner.index_user_y) - 23);
                        owner.usry4 = ((4 * owner.index_user_y) - 23);
                        owner.usry5 = ((5 * owner.index_user_y) - 23);
                        owner.usry6 = ((6 * owner.index_user_y) - 23);
                        owner.usry7 = ((7 * owner.index_user_y) - 23);
                        owner.usry8 = ((8 * owner.index_user_y) - 23);

                        // userth is already 1 on the first throw paint, which shows the holding
                        // pose; paint 2 shows the throw pose, and after that the normal pose code
                        // draws the player.
                        if (owner.userth >= 0 && owner.userth < 2) {
                            g.drawImage(owner.choose[owner.user][0], 400, 400, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                        }
                        if (owner.userth >= 2 && owner.userth < 3) {
                            g.drawImage(owner.choose[owner.user][3], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(owner.choose[owner.user][4], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                        }

                        // Same hand offsets as the holding draws, so the item starts where it was
                        // held.
                        if (owner.user == 1) {//woman
                            if (owner.vessu == 0) {
                                owner.ux = owner.temposx + 30;
                                owner.uy = owner.temposy + 1;
                            } else if (owner.vessu == 1) {
                                owner.ux = owner.temposx + 33;
                                owner.uy = owner.temposy - 3;
                            } else if (owner.vessu == 2) {
                                owner.ux = owner.temposx + 25;
                                owner.uy = owner.temposy - 4;
                            } else if (owner.vessu == 3) {
                                owner.ux = owner.temposx + 20;
                                owner.uy = owner.temposy - 11;
                            }
                        } else if (owner.user == 0) { //man
                            if (owner.vessu == 0) {
                                owner.ux = owner.temposx + 30;
                                owner.uy = owner.temposy + 1;
                            } else if (owner.vessu == 1) {
                                owner.ux = owner.temposx + 33;
                                owner.uy = owner.temposy - 3;
                            } else if (owner.vessu == 2) {
                                owner.ux = owner.temposx + 36;
                                owner.uy = owner.temposy + 2;
                            } else if (owner.vessu == 3) {
                                owner.ux = owner.temposx + 29;
                                owner.uy = owner.temposy - 10;
                            }
                        }
                        /*
                         * The following code is for vessel
                         */
                        if (owner.usercnt < 3) {
                            g.drawImage(owner.img[owner.vessu][0], owner.ux, owner.uy, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 3 && owner.usercnt < 4) {

                            g.drawImage(owner.img[owner.vessu][0], owner.ux, owner.uy, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 4 && owner.usercnt < 5) {
                            g.drawImage(owner.img[owner.vessu][1], owner.temposx + owner.usrx2 + 80, owner.temposy - owner.usry2, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 5 && owner.usercnt < 6) {
                            g.drawImage(owner.img[owner.vessu][1], owner.temposx + owner.usrx3 + 80, owner.temposy - owner.usry3, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 6 && owner.usercnt < 7) {
                            g.drawImage(owner.img[owner.vessu][2], owner.temposx + owner.usrx4 + 80, owner.temposy - owner.usry4, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 7 && owner.usercnt < 8) {
                            g.drawImage(owner.img[owner.vessu][2], owner.temposx + owner.usrx5 + 80, owner.temposy - owner.usry5, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 8 && owner.usercnt < 9) {
                            g.drawImage(owner.img[owner.vessu][3], owner.temposx + owner.usrx6 + 80, owner.temposy - owner.usry6, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 9 && owner.usercnt < 10) {
                            g.drawImage(owner.img[owner.vessu][3], owner.temposx + owner.usrx7 + 80, owner.temposy - owner.usry7, Graphics.TOP | Graphics.LEFT);
                        } else if (owner.usercnt >= 10 && owner.usercnt < 12) {
                            g.drawImage(owner.img[owner.vessu][3], owner.temposx + owner.usrx8 + 80, owner.temposy - owner.usry8, Graphics.TOP | Graphics.LEFT);
                        }
                        // The last assignment wins. While usercnt is under 11, animflag ends the
                        // paint at 1, which freezes movement on the next paint; at 11 it ends at 0
                        // with the target hidden.
                        if (owner.userth < 2) {
                            owner.down = 0;
                            owner.user_anim = 0;
                            owner.animflag = 0;
                        }
                        if (owner.userth >= 2) {
                            owner.user_anim = 1;
                            owner.animflag = 0;
                        }
                        if (owner.usercnt < 11) {
                            owner.tar_anim = 0;
                            owner.animflag = 1;
                        } else if (owner.usercnt == 11) {
                            owner.tar_anim = 2;
                            owner.animflag = 0;
                        }
                        // userth and usercnt rise together, so paint 11 ends the throw: one item
                        // is used up, hit returns to 0, and the next item kind is chosen. tar_anim
                        // stays 2, so the target remains hidden until the next pick-up.
                        if (owner.userth == 11) {
                            owner.animflag = 0;
                            owner.vessu += 1;
                            owner.rem--;
                            owner.fircount++;
                            owner.rand_g = 1;
                            owner.userth = 0;
                            owner.usercnt = 0;
                            owner.user_anim = 1;
                            owner.hit = 0;
                            owner.dncnt = 0;
                            owner.items--;
                        }
                        if (owner.usercnt == 11) { // code for target scroll
                            owner.animflag = 0;
                            owner.index_user_x = 0;
                            owner.index_user_y = 0;
                            owner.tar_anim = 2;
                        }
                        if (owner.vessu == 4) {
                            owner.vessu = 0;
                        }

                    }
                    // hit 3 comes from a second FIRE press before the throw's first paint; this
                    // turns it back into holding instead of a throw.
                    if (owner.hit == 3) {
                        owner.hit = 1;
                        owner.animflag = 0;
                    }

                    /*
                     * HITTING USER WITH VESSEL.....
                     */
                    if (owner.user_blink == 1) {
                        // Hit blink lasts 10 paints (user_blinkcnt 1..10), and the sprite is
                        // hidden on paints 5 and 10. animflag picks the frozen throw position or
                        // the live one. user_holding 1 means the player was holding a vessel, so
                        // the holding frame and vessel are drawn.
                        if (owner.userth == 0 || owner.userth >= 3) {
                            if (owner.animflag == 1) {
                                if (owner.user_holding == 0) {
                                    owner.user_anim = 0;
                                    owner.user_blinkcnt++;
                                    if (owner.user_blinkcnt % 5 == 0) {
                                        g.drawImage(owner.choose[owner.user][0], 200, 200, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        g.drawImage(owner.choose[owner.user][0], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (owner.user_blinkcnt == 10) {
                                        owner.user_anim = 1;
                                        owner.user_blink = 0;
                                    }
                                } else if (owner.user_holding == 1) {
                                    owner.user_anim = 0;
                                    owner.user_blinkcnt++;
                                    if (owner.user_blinkcnt % 5 == 0) {
                                        g.drawImage(owner.choose[owner.user][2], 200, 200, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        if (owner.user == 1) {//if woman is selected
                                            if (owner.vessu == 0) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 1) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 2) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 25, owner.user_y - 4, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 3) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 20, owner.user_y - 11, Graphics.TOP | Graphics.LEFT);
                                            }
                                        } else if (owner.user == 0) { // if man is selected
                                            if (owner.vessu == 0) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 1) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 2) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 36, owner.user_y + 2, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 3) {
                                                g.drawImage(owner.choose[owner.user][2], owner.temposx, owner.temposy, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 29, owner.user_y - 10, Graphics.TOP | Graphics.LEFT);
                                            }

                                        }
                                    }

                                    if (owner.user_blinkcnt == 10) {
                                        owner.user_anim = 1;
                                        owner.user_blink = 0;
                                    }
                                }
                            } else if (owner.animflag == 0) {
                                if (owner.user_holding == 0) {
                                    owner.user_anim = 0;
                                    owner.user_blinkcnt++;
                                    if (owner.user_blinkcnt % 5 == 0) {
                                        g.drawImage(owner.choose[owner.user][0], 200, 200, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        g.drawImage(owner.choose[owner.user][0], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (owner.user_blinkcnt == 10) {
                                        owner.user_anim = 1;
                                        owner.user_blink = 0;
                                    }
                                } else if (owner.user_holding == 1) {
                                    owner.user_anim = 0;
                                    owner.user_blinkcnt++;
                                    if (owner.user_blinkcnt % 5 == 0) {
                                        g.drawImage(owner.choose[owner.user][2], 200, 200, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        if (owner.user == 1) {//if woman is selected
                                            if (owner.vessu == 0) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 1) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 2) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 25, owner.user_y - 4, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 3) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 20, owner.user_y - 11, Graphics.TOP | Graphics.LEFT);
                                            }
                                        } else if (owner.user == 0) {// if man is selected
                                            if (owner.vessu == 0) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 30, owner.user_y + 1, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 1) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 33, owner.user_y - 3, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 2) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 36, owner.user_y + 2, Graphics.TOP | Graphics.LEFT);
                                            } else if (owner.vessu == 3) {
                                                g.drawImage(owner.choose[owner.user][2], owner.user_x, owner.user_y, Graphics.TOP | Graphics.LEFT);
                                                g.drawImage(owner.img[owner.vessu][0], owner.user_x + 29, owner.user_y - 10, Graphics.TOP | Graphics.LEFT);
                                            }
                                        }
                                    }
                                    if (owner.user_blinkcnt == 10) {
                                        owner.user_anim = 1;
                                        owner.user_blink = 0;
                                    }
                                }
                            }
                        }
                    }

                    /*
                     * USER HITTING THE OPPONENT
                     */
                    if (owner.usercnt == 10) {
                        if ((owner.posx + 1) >= (owner.opp_x + 7) && (owner.posx + 1) <= (owner.opp_x + 23)) {
                            owner.opp_blink = 1;
                            owner.points += 10;
                            owner.shots++;
                            if (owner.sound == 0) {
                                owner.hurt.stop();
                                owner.sc.play(1);
                            }
                        }

                    }

                    // Opponent hit blink: 10 paints, hidden on paints 5 and 10. opp_anim 0 stops
                    // the walking and, together with opp_blink 1, keeps a new throw from starting.
                    if (owner.opp_blink == 1) { // for hit detection
                        owner.opp_anim = 0;
                        owner.opp_blinkcnt++;
                        if (owner.opp_blinkcnt % 5 == 0) {
                            g.drawImage(owner.choose[owner.opponent][0], 200, 200, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawImage(owner.choose[owner.opponent][0], owner.opp_x, owner.opp_y, Graphics.TOP | Graphics.LEFT);
                        }
                        if (owner.opp_blinkcnt == 10) {
                            owner.opp_anim = 1;
                            owner.opp_blink = 0;
                        }
                    }

                    // Life squares take the chosen side's colour; each is 3 pixels wide and 4
                    // apart from x 74, so five lives cover x 74 to 92.
                    if (owner.sel == 0) {
                        g.setColor(0xfff00f);

                    } else if (owner.sel == 1) {
                        g.setColor(0xff0f0f);
                    }
                    for (int d = 0; d < owner.lives; d++) {//drawing lives.
                        g.fillRect(74 + (d * 4), 60, 3, 3);

                    }

                    // A black copy one pixel up and left of the white one gives the score a
                    // shadow.
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Score: " + owner.points, 2, owner.height - 10, Graphics.LEFT | Graphics.TOP);

                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Score: " + owner.points, 3, owner.height - 9, Graphics.LEFT | Graphics.TOP);

                    // A round is won by 7 hits while items remain, and the next round gets 11, 10,
                    // 9 or 8 items. A hit registers at usercnt 10 and its item is only used up at
                    // 11, so a seventh hit with the last item still advances. With no items left
                    // and fewer than 7 hits, the game ends.
                    if (owner.lev == 1 && owner.rem > 0 && owner.shots == 7) {
                        owner.roundcnt = 0;
                        owner.lev = 2;
                        owner.rem = 11;
                        owner.opp_anim = 1;
                        owner.user_anim = 1;
                        owner.shots = 0;
                        owner.fircount = 0;
                    } else if (owner.lev == 1 && owner.rem == 0 && owner.shots < 7) {
                        owner.End();
                    }

                    if (owner.lev == 2 && owner.rem > 0 && owner.shots == 7) {
                        owner.roundcnt = 0;
                        owner.lev = 3;
                        owner.rem = 10;
                        owner.opp_anim = 1;
                        owner.user_anim = 1;
                        owner.shots = 0;
                        owner.fircount = 0;
                    } else if (owner.lev == 2 && owner.rem == 0 && owner.shots < 7) {
                        owner.End();
                    }
                    if (owner.lev == 3 && owner.rem > 0 && owner.shots == 7) {//9 is for item remaining
                        owner.roundcnt = 0;
                        owner.lev = 4;
                        owner.rem = 9;
                        owner.opp_anim = 1;
                        owner.user_anim = 1;
                        owner.shots = 0;
                        owner.fircount = 0;
                    } else if (owner.lev == 3 && owner.rem == 0 && owner.shots < 7) {
                        owner.End();
                    }

                    if (owner.lev == 4 && owner.rem > 0 && owner.shots == 7) {
                        owner.roundcnt = 0;
                        owner.lev = 5;
                        owner.rem = 8;
                        owner.opp_anim = 1;
                        owner.user_anim = 1;
                        owner.shots = 0;
                        owner.fircount = 0;
                    } else if (owner.lev == 4 && owner.rem == 0 && owner.shots < 7) {
                        owner.End();
                    }
                    // Round 5 has no next round: both outcomes end the game, and Gameover tells
                    // them apart from rem and shots.
                    if (owner.lev == 5 && owner.rem > 0 && owner.shots == 7) {
                        owner.End();// game end
                    } else if (owner.lev == 5 && owner.rem == 0 && owner.shots < 7) {
                        owner.End();
                    }
                    if (owner.lev == 1 || owner.lev == 2 || owner.lev == 3 || owner.lev == 4 || owner.lev == 5 || owner.lev == 6) {
                        owner.roundcnt++;
                        // roundcnt counts paints since the level started. The ROUND banner shows
                        // for the first 29 and blinks off on every 8th.
                        if (owner.roundcnt < 30) {
                            if (owner.roundcnt % 8 == 0) {
                            } else {
                                g.setColor(0x000000);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                                g.drawString("ROUND: " + owner.lev, 20, 25, Graphics.LEFT | Graphics.TOP);
                                g.setColor(0xffffff);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                                g.drawString("ROUND: " + owner.lev, 21, 26, Graphics.LEFT | Graphics.TOP);
                            }
                        }
                    }
                } else {

                    // Selection screen: sel 0 puts a box behind the left thumbnail and sel 1
                    // behind the right one, and LEFT or RIGHT flip sel.
                    g.setColor(0xff0000);
                    g.fillRect(0, 0, owner.width, owner.height);
                    if (owner.sel == 0) {
                        g.setColor(0xffffff);
                        g.drawRect(5, 20, 25, 20);
                        g.setColor(0x000000);
                        g.fillRect(5, 20, 25, 20);
                    } else if (owner.sel == 1) {
                        g.setColor(0xffffff);
                        g.drawRect(55, 20, 25, 20);
                        g.setColor(0x000000);
                        g.fillRect(55, 20, 25, 20);
                    }

                    g.drawImage(owner.choose[2][0], 2, 22, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(owner.choose[3][0], 51, 22, Graphics.TOP | Graphics.LEFT);

                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Choose Your Player", owner.width / 2, 6, Graphics.TOP | Graphics.HCENTER);
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Press 5 To Select", owner.width / 2, 54, Graphics.TOP | Graphics.HCENTER);
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    if (owner.sel == 0) {
                        g.drawString("Wife", owner.width / 2, 43, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawString("Husband", owner.width / 2, 43, Graphics.TOP | Graphics.HCENTER);
                    }
                }

                owner.gamePaint++;//for pause method
                if (owner.gamePaint >= 2) {
                    owner.gamePaint = 2;
                }
            } else {
                // Only a band and the word are drawn; no game state moves while paused.
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(255, 255, 255);
                g.fillRect(0, owner.height / 2 - 10, owner.width, 20);
                g.setColor(0, 0, 0);
                g.drawString("PAUSED", owner.width / 2, owner.height / 2 - 5, Graphics.TOP | Graphics.HCENTER);
            }
        }

        /**
         * Maps game actions to flags for the next paint; the soft keys with codes -6 and -7 are
         * handled under default.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case FIRE:
                    if (!owner.checkPause) {// player selection, or throwing towards the opponent
                        // From here on, start 1 makes paint draw the game instead of the selection
                        // screen.
                        if (owner.start == 0) {
                            if (owner.sel == 0) {
                                owner.start = 1;
                                owner.user = 1;
                                owner.opponent = 3;
                            } else if (owner.sel == 1) {
                                owner.start = 1;
                                owner.user = 0;
                                owner.opponent = 2;
                            }
                        } else {
                            // keyReleased clears fi again.
                            owner.fi = 1;
                            // Presses only count between throws and outside a hit blink. hit steps
                            // 0 to 1 (pick up), 1 to 2 (throw) and 2 to 3; from 3 it restarts at 0
                            // and becomes 1.
                            if (owner.userth == 0) {
                                if (owner.user_blink == 1) {
                                } else {
                                    if (owner.hit > 2) {
                                        owner.hit = 0;
                                    }
                                    owner.hit = owner.hit + 1;
                                }
                            }
                        }
                    }
                    break;
                case LEFT:
                    if (!owner.checkPause) {
                        if (owner.start == 0) {
                            // With two choices, LEFT and RIGHT both toggle sel.
                            if (owner.sel == 1) {
                                owner.sel = 0;
                            } else if (owner.sel == 0) {
                                owner.sel = 1;
                            }
                        } else {
                            // The direction holds until the key is released; keyReleased sets 2,
                            // which stops the player.
                            owner.kpuser_movesR = 0;
                        }
                    }
                    break;
                case RIGHT:
                    if (!owner.checkPause) {
                        if (owner.start == 0) {
                            if (owner.sel == 1) {
                                owner.sel = 0;
                            } else if (owner.sel == 0) {
                                owner.sel = 1;
                            }
                        } else {
                            owner.kpuser_movesR = 1;
                        }
                    }
                    break;
                case UP:
                    if (!owner.checkPause) {

                    }
                    break;
                case DOWN:
                    if (!owner.checkPause) {// duck time
                        if (owner.start == 0) {
                        } else {
                            // paint reads down for the ducking pose and for dodging the opponent's
                            // item.
                            owner.down = 1;
                            owner.dn_load = 1;
                        }
                    }
                    break;

                default:
                    // The menu soft key leaves the game with its state intact. game is still 1, so
                    // the menu offers Continue2play, and choosing it returns without PlayAgain
                    // because gameend is 0 during play.
                    if (keyCode == -6) {
                        if (!owner.checkPause) {
                            owner.gamePaint = 0;
                            owner.screen = 2;
                            owner.display.setCurrent(owner.intro);
                        }
                    }
                    // This soft key is the one that clears the pause, so it is handled even while
                    // paused; repaint shows the band or the game at once.
                    if (keyCode == -7) {
                        owner.checkPause = !owner.checkPause;
                        this.repaint();

                    }
                    break;
            }
        }

        public void keyReleased(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case FIRE:
                    if (!owner.checkPause) {
                        owner.fi = 0;
                    }
                    break;
                case LEFT:
                    if (!owner.checkPause) {
                        // 2 stops the player from the next paint.
                        owner.kpuser_movesR = 2;
                    }
                    break;
                case RIGHT:
                    if (!owner.checkPause) {
                        owner.kpuser_movesR = 2;
                    }
                    break;
                case UP:
                    if (!owner.checkPause) {

                    }
                    break;
                case DOWN:
                    if (!owner.checkPause) {
                        // During the first three pick-up paints, paint sets down to 1 again, so a
                        // release there does not cut the pick-up short.
                        owner.down = 0;
                        owner.dn_load = 0;
                    }
                    break;
            }
        }

        // Called on each timer tick; pauses the game once the canvas is no longer shown.
        public void scroll() {
            // isShown turns false when something else covers the display. gamePaint 2 means the
            // canvas has painted at least twice since it was made current, so the test cannot
            // pause it before it first appears. Otherwise the tick repaints, which runs one game
            // step.
            if (!owner.gameCanvas.isShown() && owner.gamePaint == 2) {
                owner.checkPause = true;
            } else {
                this.repaint();
            }
        }
    }

    /**
     * Holder for the three text screens. It is made current only briefly before showForm replaces
     * it with a Form, so its own paint draws nothing.
     */
    public static class Text extends Canvas implements CommandListener {

        private final SevenYearItch owner;

        public Text(SevenYearItch owner) {
            this.owner = owner;
        }

        public void paint(Graphics g) {
        }

        /**
         * Builds a new Form for screen 3, 4 or 6 on each call, shows it, and attaches this
         * listener so that its BACK command returns to the menu; any other screen leaves the
         * display as it is.
         */
        public void showForm() {
            if (owner.screen == 3) {
                Form story = new Form("Game2play");
                story.append("It is said that by the 7th year in a relationship your partner gets on your nerves and this time  hell breaks loose when it's time to do the dishes. Here is your chance to get even, so choose your player and get going.");
                story.addCommand(owner.cmBack);
                owner.display.setCurrent(story);
                story.setCommandListener(this);
            } else if (owner.screen == 4) {
                Form howToPlay = new Form("How2play");
                howToPlay.addCommand(owner.cmBack);
                howToPlay.append("Key 4: Move Left.\nKey 6: Move Right.\nKey 8/Down: To duck and to avoid the items being thrown at you.\nKey 5 : To pick up an item and key 5 again to throw it at the crosshair.\nHint: Hit your opponent 7 times to progress to the next level. Score 10 points for hitting your opponent. You have 5 lives.");
                owner.display.setCurrent(howToPlay);
                howToPlay.setCommandListener(this);
            } else if (owner.screen == 6) {
                Form about = new Form("About");
                about.addCommand(owner.cmBack);
                about.append("Copyright \u00a9 Example Games Ltd. For any enquiries, send an email to games@games.example. Visit us at www.games.example");
                owner.display.setCurrent(about);
                about.setCommandListener(this);
            }
        }

        /**
         * Only the shared BACK command is added to these forms; returning to the Intro with screen
         * 2 makes it paint the menu.
         */
        public void commandAction(Command c, Displayable d) {
            if (c == owner.cmBack) {
                owner.screen = 2;
                owner.display.setCurrent(owner.intro);
            }
        }
    }

    /**
     * End-of-game screen: the constructor stops the game tunes and hands the tick back to the menu
     * side, paint records a new top score and shows the outcome, and FIRE or the menu soft key
     * returns to the menu.
     */
    public static class Gameover extends FullCanvas {

        private final SevenYearItch owner;

        /**
         * Ending a game: screen 15 hands the timer to the intro. gameend 1 makes the next game
         * entry call PlayAgain, and game 0 makes the menu say Play Again. highscorecheck lets
         * paint compare this game's score with the top score once.
         */
        public Gameover(SevenYearItch owner) {
            this.owner = owner;
            owner.highscorecheck = true;

            // With sound on, the other tunes stop before the game-over tune plays once.
            if (owner.sound == 0) {
                owner.hurt.stop();
                owner.sc.stop();
                owner.overs.play(1);
            }
            owner.screen = 15;
            owner.gamePaint = 0;
            owner.gameend = 1;
            owner.game = 0;

        }

        public void paint(Graphics g) {

            // Scores are stored as hits, points / 10. Example: 70 points against a stored 5 saves
            // 7, which the Top Score screen shows as 70. Clearing highscorecheck stops later
            // repaints from touching the store; when the score is not higher, it stays true and
            // the comparison repeats on each repaint.
            if (owner.highscorecheck && owner.points / 10 > owner.HighScoreDisplayDB()) {
                owner.highscoretext = owner.HighScore(owner.points / 10);
                owner.highscorecheck = false;
            }
            g.drawImage(owner.imggameover, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Before round 5, rem > 0 means the game ended on lives, and rem 0 means the items ran
            // out.
            if (owner.lev < 5) {
                g.setColor(0xffcc00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                if (owner.rem > 0) {
                    g.drawString("You lose!", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Do the dishes", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);
                } else if (owner.rem == 0) {
                    g.drawString("Out of dishes", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Try Again", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);
                }
            } else if (owner.lev == 5) {
                g.setColor(0xffcc00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                // In round 5, 7 hits with items left is the win. user 0 is the Husband side, so
                // the partner line reads She.
                if (owner.rem > 0 && owner.shots == 7) {
                    if (owner.user == 0) {
                        g.drawString("She does", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("the dishes", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);
                    } else if (owner.user == 1) {
                        g.drawString("He does", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("the dishes", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);
                    }
                } else if (owner.rem == 0 && owner.shots < 7) {
                    g.drawString("Out of dishes.", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Try Again", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);

                } else if (owner.rem > 0 && owner.shots < 7) {
                    g.drawString("You Lose", owner.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Do the dishes", owner.width / 2, 41, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Score: " + owner.points, owner.width / 2, 52, Graphics.TOP | Graphics.HCENTER);
                }
            }
        }

        /**
         * Both keys go back to the menu, where game 0 and gameend 1 show Play Again and route that
         * choice through PlayAgain.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case FIRE:
                    owner.screen = 2;
                    owner.display.setCurrent(owner.intro);
                    break;
                default:
                    if (keyCode == -6) {
                        owner.screen = 2;
                        owner.display.setCurrent(owner.intro);
                    }
                    break;
            }
        }
    }

    /**
     * Timer task behind every tick.
     */
    static class FieldMover extends TimerTask {

        private final SevenYearItch owner;

        FieldMover(SevenYearItch owner) {
            this.owner = owner;
        }

        /**
         * Screen 10 runs a game step. Any other screen, including 15 while Gameover is current,
         * goes to scrollIntro, whose repaint only shows when the Intro canvas is current.
         */
        public void run() {
            if (owner.screen == 10) {
                owner.gameCanvas.scroll();
            } else {
                owner.intro.scrollIntro();
            }
        }
    }

    /**
     * Loading bar, intro and menu canvas. Menu moves happen in keyPressed, and selection in
     * scrollIntro via the fire flag.
     */
    public static class Intro extends FullCanvas {

        private final SevenYearItch owner;

        /**
         * Loads the loading-bar art at construction, ahead of startApp, because screen 0 draws it
         * on the first paint.
         */
        public Intro(SevenYearItch owner) {
            this.owner = owner;
            try {
                owner.loading = Image.createImage("/loading.png");

            } catch (Exception ex) {
            }

        }

        public void paint(Graphics g) {
            // Needed for fillTriangle with an ARGB colour, used by the intro's blinking marker.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            owner.count++;
            // Loading bar: count rises by one per paint and the bar grows 5 pixels each time, so
            // count 17 would span 85 pixels, the outline width. At that point the screen passes to
            // the intro and its tune plays.
            if (owner.screen == 0) {
                g.drawImage(owner.loading, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 0, 0);
                g.fillRect(5, 55, owner.count * 5, 5);
                g.setColor(255, 180, 0);
                g.drawRect(5, 55, 85, 5);

                if (owner.count > 16) {
                    owner.screen = 1;
                    owner.count = 0;
                    owner.introTick = 0;
                    owner.intros.play(1);
                }
            } else if (owner.screen == 1) {
                // introcnt rises by two per paint: 2, 4, 6, 8, 10, 12, and it is reset after 12.
                // Only 10 is a multiple of 5, so the opaque blue marker is hidden on one paint in
                // six.
                owner.introcnt++;
                g.drawImage(owner.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
                owner.introcnt++;
                if (owner.introcnt % 5 == 0) {
                } else {
                    dg.fillTriangle(10, 65, 5, 60, 15, 60, 0xff0000ff);
                }
                if (owner.introcnt > 10) {
                    owner.introcnt = 0;
                }
                // introTick 5 marks the intro as showing, so the next tick with fire set opens the
                // menu; a FIRE pressed during loading waits in fire until then.
                owner.introTick = 5;

            } else if (owner.screen == 2) {
                // Dropping imgintro frees the intro art; nothing sets screen back to 1.
                owner.xy = 0;
                owner.imgintro = null;
                g.setColor(0xff0000);
                g.fillRect(0, 0, owner.width, owner.height);

                g.setColor(0, 0, 0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The first label depends on game: 1 gives Continue2play, and 0 gives Play Again
                // after a game over or Start2play before the first game. gameend only matters when
                // game is 0.
                if (owner.gameend == 1) {

                    if (owner.game == 1) {
                        if (owner.no == 1) {
                            g.setColor(0xffffff);
                        } else {
                            g.setColor(0xffcc00);
                        }
                        g.drawString("Continue2play", 20, 15 + owner.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        if (owner.no == 1) {
                            g.setColor(0xffffff);
                        } else {
                            g.setColor(0xffcc00);
                        }
                        g.drawString("Play Again", 20, 15 + owner.add, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (owner.gameend != 1) {
                    if (owner.game == 1) {
                        if (owner.no == 1) {
                            g.setColor(0xffffff);
                        } else {
                            g.setColor(0xffcc00);
                        }
                        g.drawString("Continue2play", 20, 15 + owner.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        if (owner.no == 1) {
                            g.setColor(0xffffff);
                        } else {
                            g.setColor(0xffcc00);
                        }
                        g.drawString("Start2play", 20, 15 + owner.add, Graphics.TOP | Graphics.LEFT);
                    }
                }
                // Rows sit 10 pixels apart from y 15 and shift up by add so the highlighted row
                // stays in view: Exit at 75 - 20 = 55.
                if (owner.no == 2) {
                    g.setColor(0xffffff);
                    g.drawString("Game2play", 20, 25 + owner.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0xffcc00);
                    g.drawString("Game2play", 20, 25 + owner.add, Graphics.TOP | Graphics.LEFT);
                }

                if (owner.no == 3) {
                    g.setColor(0xffffff);
                    g.drawString("How2play", 20, 35 + owner.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0xffcc00);
                    g.drawString("How2play", 20, 35 + owner.add, Graphics.TOP | Graphics.LEFT);
                }
                if (owner.no == 4) {
                    g.setColor(0xffffff);
                    if (owner.sound == 0) {
                        g.drawString("Sound(on)", 20, 45 + owner.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawString("Sound(off)", 20, 45 + owner.add, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    g.setColor(0xffcc00);
                    if (owner.sound == 0) {
                        g.drawString("Sound(on)", 20, 45 + owner.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawString("Sound(off)", 20, 45 + owner.add, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (owner.no == 5) {
                    g.setColor(0xffffff);
                    g.drawString("Top Score", 20, 55 + owner.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0xffcc00);
                    g.drawString("Top Score", 20, 55 + owner.add, Graphics.TOP | Graphics.LEFT);
                }
                if (owner.no == 6) {
                    g.setColor(0xffffff);
                    g.drawString("About", 20, 65 + owner.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0xffcc00);
                    g.drawString("About", 20, 65 + owner.add, Graphics.TOP | Graphics.LEFT);
                }
                if (owner.no == 7) {
                    g.setColor(0xffffff);
                    g.drawString("Exit", 20, 75 + owner.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0xffcc00);
                    g.drawString("Exit", 20, 75 + owner.add, Graphics.TOP | Graphics.LEFT);
                }
                // Drawn last, so the menu art overlays the text.
                g.drawImage(owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else if (owner.screen == 3) {
                // Screens 3, 4 and 6 switch the display to a Form through Text. The Intro is then
                // no longer painted, so this runs once per visit.
                owner.display.setCurrent(owner.txt);
                owner.txt.showForm();
            } else if (owner.screen == 4) {
                owner.display.setCurrent(owner.txt);
                owner.txt.showForm();
            } else if (owner.screen == 5) {
                g.setColor(0x000000);
                g.fillRect(0, 0, owner.width, owner.height);
                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Top score ", owner.width / 2, 17, Graphics.TOP | Graphics.HCENTER);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                // The store holds hits, so multiplying by 10 shows points.
                g.drawString("" + owner.HighScoreDisplayDB() * 10, owner.width / 2, 29, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else if (owner.screen == 6) {
                owner.display.setCurrent(owner.txt);
                owner.txt.showForm();
            } else if (owner.screen == 7) {
                // Exit: the tick that set screen 7 left fire at 1, and this paint ends the MIDlet.
                owner.destroyApp(false);
                owner.notifyDestroyed();
            } else if (owner.screen == 10) {
                // gamePaint 0 means scroll cannot auto-pause until the game canvas has painted
                // twice. gameend 1 means a game has just ended, so PlayAgain resets everything
                // before play resumes.
                owner.gamePaint = 0;

                if (owner.gameend == 1) {
                    owner.PlayAgain();
                    owner.gameend = 0;
                }
                owner.display.setCurrent(owner.gameCanvas);
            }
        }

        /**
         * Handles at most one branch per tick, then repaints. Branch order matters: the introTick
         * test comes first, so the first FIRE on the intro only opens the menu, and clearing
         * introTick sends later presses to the menu branches, which pick the next screen from no.
         */
        public void scrollIntro() {

            if (owner.fire == 1 && owner.introTick == 5) {
                owner.screen = 2;
                owner.introTick = 0;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 1) {
                owner.screen = 10;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 2) {
                owner.screen = 3;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 3 && owner.no == 2) {
                owner.screen = 2;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 3) {
                owner.screen = 4;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 4 && owner.no == 3) {
                owner.screen = 2;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 4 && owner.sound == 0) {

                owner.sound = 1;

                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 4 && owner.sound == 1) {

                owner.sound = 0;

                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 5) {
                owner.screen = 5;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 5 && owner.no == 5) {
                owner.screen = 2;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 6) {
                owner.screen = 6;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 6 && owner.no == 6) {
                owner.screen = 2;
                owner.fire = 0;
            } else if (owner.fire == 1 && owner.screen == 2 && owner.no == 7) {
                owner.screen = 7;

            }

            this.repaint();
        }

        /**
         * Only records FIRE, because scrollIntro acts on it on the next tick. UP and DOWN move the
         * highlight only on the menu.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case FIRE:
                    if (owner.fire == 0) {
                        owner.fire = 1;
                    }
                    break;
                case UP:

                    if (owner.screen == 2) {
                        // selectno and selecty track the highlight between 1 and 5 in steps of 10.
                        if (owner.selectno > 1) {
                            owner.selectno--;
                            owner.selecty -= 10;
                        }
                        if (owner.selectno <= 1) {
                            owner.selectno = 1;
                        }
                        // Moving above row 1 wraps to Exit with the list shifted up by 20. Going
                        // back up, the shift is undone in two steps: reaching row 2 with add -20
                        // gives -10, and row 1 with -10 gives 0, so Start sits at y 15 again.
                        owner.no--;
                        if (owner.no < 1) {
                            owner.fire = 0;
                            owner.selecty = 55;
                            owner.selectno = 5;
                            owner.no = 7;
                            owner.add = -20;
                        }

                        if (((owner.no == 2) && (owner.add <= -20)) || ((owner.no == 1) && (owner.add <= -10))) {
                            owner.add += 10;
                        }
                    }
                    break;
                case DOWN:

                    if (owner.screen == 2) {
                        if (owner.selectno <= 4) {
                            owner.selectno++;
                            owner.selecty += 10;
                        }
                        // Moving past Exit wraps to row 1 with no shift. Reaching About sets add
                        // to -10 and Exit to -20, so both land at y 55.
                        owner.no++;
                        if (owner.no > 7) {
                            owner.fire = 0;
                            owner.selecty = 15;
                            owner.selectno = 1;
                            owner.no = 1;
                            owner.add = 0;
                        }

                        if ((owner.no == 6) && (owner.add == 0)) {
                            owner.add = -10;
                        }
                        if ((owner.no == 7) && (owner.add == -10)) {
                            owner.add = -20;
                        }
                    }
                    break;
                default:
                    // On these screens, the soft key with code -6 acts like FIRE.
                    if (keyCode == -6) {
                        if (owner.fire == 0) {
                            owner.fire = 1;
                        }
                    }
                    break;
            }

        }
    }
}
