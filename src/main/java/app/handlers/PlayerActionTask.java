package app.handlers;

import org.quran.roqya.chariya.Player;

/**
 * Each call passes the engine a new instance built by Xa.d_2.a_2.
 */
public class PlayerActionTask extends Xa.b_2 {
    public final Player player;

    public PlayerActionTask(Player player){
        this.player = player;
    }

    @Override
    public void a() {
        this.player.engine.a(
                new Xa.d_2.a_2().a()
        );
    }
}
