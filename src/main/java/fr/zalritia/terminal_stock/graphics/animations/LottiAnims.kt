/*
 * Maps each animation constant to an inline Lottie document, a play time in milliseconds that
 * callers can read, and whether it repeats. apply is the only behaviour: it loads the document
 * into a view and starts it. Each duration matches its JSON, the out point "op" divided by the
 * frame rate "fr".
 */
package fr.zalritia.terminal_stock.graphics.animations

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * anim is Lottie JSON (30 fps, 100x100) with one solid shape, duration its length in ms. Waiting
 * anims loop: orange turning square (wait), blue triangle flying right (send); red square (fail)
 * and green disc (success) play once.
 */
enum class LottiAnims(val anim: String, val duration: Int, private val loop: Boolean) {
    /**
     * Rotation keyframes go from 0 at frame 0 to 360 at frame 60, so at 30 fps one turn takes 60 /
     * 30 = 2 s, the 2000 given as duration.
     */
    BRIK_WAIT("""{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":100,"h":100,"layers":[{"ty":4,"ind":1,"ip":0,"op":60,"st":0,
        "ks":{"a":{"a":0,"k":[0,0]},"p":{"a":0,"k":[50,50]},"s":{"a":0,"k":[100,100]},"o":{"a":0,"k":100},
        "r":{"a":1,"k":[{"t":0,"s":[0]},{"t":60,"s":[360]}]}},
        "shapes":[{"ty":"rc","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[50,50]},"r":{"a":0,"k":8}},
        {"ty":"fl","c":{"a":0,"k":[1,0.6,0,1]},"o":{"a":0,"k":100}}]}]}""", 2000, true),
    /**
     * Out point 45 at 30 fps is 45 / 30 = 1.5 s, hence 1500; nothing is animated, and the shape
     * only stays on screen that long.
     */
    ANIM_FAIL("""{"v":"5.7.4","fr":30,"ip":0,"op":45,"w":100,"h":100,"layers":[{"ty":4,"ind":1,"ip":0,"op":45,"st":0,
        "ks":{"a":{"a":0,"k":[0,0]},"p":{"a":0,"k":[50,50]},"s":{"a":0,"k":[100,100]},"o":{"a":0,"k":100},"r":{"a":0,"k":0}},
        "shapes":[{"ty":"rc","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[60,60]},"r":{"a":0,"k":0}},
        {"ty":"fl","c":{"a":0,"k":[0.85,0.1,0.1,1]},"o":{"a":0,"k":100}}]}]}""", 1500, false),
    ANIM_SUCESS("""{"v":"5.7.4","fr":30,"ip":0,"op":45,"w":100,"h":100,"layers":[{"ty":4,"ind":1,"ip":0,"op":45,"st":0,
        "ks":{"a":{"a":0,"k":[0,0]},"p":{"a":0,"k":[50,50]},"s":{"a":0,"k":[100,100]},"o":{"a":0,"k":100},"r":{"a":0,"k":0}},
        "shapes":[{"ty":"el","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[60,60]}},
        {"ty":"fl","c":{"a":0,"k":[0.1,0.7,0.2,1]},"o":{"a":0,"k":100}}]}]}""", 1500, false),
    /**
     * Position moves from x 20 to x 80 at y 50 over frames 0 to 45, crossing the 100-wide frame in
     * 1.5 s before looping.
     */
    PAPER_PLANE("""{"v":"5.7.4","fr":30,"ip":0,"op":45,"w":100,"h":100,"layers":[{"ty":4,"ind":1,"ip":0,"op":45,"st":0,
        "ks":{"a":{"a":0,"k":[0,0]},"p":{"a":1,"k":[{"t":0,"s":[20,50]},{"t":45,"s":[80,50]}]},"s":{"a":0,"k":[100,100]},"o":{"a":0,"k":100},"r":{"a":0,"k":0}},
        "shapes":[{"ty":"sr","sy":2,"pt":{"a":0,"k":3},"p":{"a":0,"k":[0,0]},"r":{"a":0,"k":90},"or":{"a":0,"k":20},"os":{"a":0,"k":0}},
        {"ty":"fl","c":{"a":0,"k":[0.1,0.4,0.9,1]},"o":{"a":0,"k":100}}]}]}""", 1500, true);

    fun apply(view: LottieAnimationView) {
        // The constant's name is passed as Lottie's cache key, so each constant is parsed and
        // cached under its own key.
        view.setAnimationFromJson(anim, name)
        // A repeat count of 0 plays the animation once; INFINITE restarts it until the view is
        // stopped or given another animation.
        view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
        view.playAnimation()
    }
}
