/*
 * Turns flag values into standalone SVG markup strings, with one extension function for
 * InternationalFlag and one for RaceFlag. Each branch is a fixed literal with only the requested
 * height spliced in. No width is written, so renderers that keep the viewBox aspect ratio work out
 * the width, and callers set the size by height alone. Shapes paint in document order, so each
 * later path or circle covers the earlier ones. A path or circle without a fill attribute takes
 * the SVG default of black. Nothing is cached or shared between calls.
 */
package info.zenlezo.starterkit.common

/**
 * The when has no else branch, so as an expression it must name every InternationalFlag constant
 * to compile, which makes the result a non-null String. Adding a constant needs a new branch here.
 * The height is written as-is with no range check. Widths follow from three viewBox shapes: for
 * height 30, a 300x300 square gives 30, a 600x200 box gives 90 and a 400x300 box gives 40.
 */
fun InternationalFlag.svg(height: Int) = when (this) {
    // This branch uses a raw triple-quoted string, which needs no escaped quotes yet still
    // interpolates $height, so its output has the same form as the escaped literals below. The
    // first path runs from (150,0) to (300,0), cuts in to (225,150), goes back out to (300,300)
    // and closes along x 150, leaving a notch in the right edge.
    InternationalFlag.a -> """<svg xmlns="http://www.w3.org/2000/svg" height="$height" viewBox="0 0 300 300"><path d="M150 0h150l-75 150 75 150H150z" fill="#00f"/><path fill="#fff" d="M0 0h150v300H0z"/></svg>"""
    // The base outline M0 0v200l600-80V80z goes from (0,0) down to (0,200), across to (600,120),
    // up to (600,80) and closes, so it tapers from 200 units high at the left to 40 at the right.
    // Every 600x200 branch below reuses it. The white bands' top and bottom edges follow that
    // taper, for example y 16 at x 120.
    InternationalFlag.ap -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"red\"/><path d=\"M120 16v168l120-16V32zm240 32v104l124-16.5v-71z\" fill=\"#fff\"/></svg>"
    InternationalFlag.b -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path d=\"M150 0h150l-75 150 75 150H150z\" fill=\"red\"/><path fill=\"red\" d=\"M0 0h150v300H0z\"/></svg>"
    // Blue fills the square, white covers y 60 to 240 and red covers y 120 to 180, so five visible
    // bands of 60 units each remain: blue, white, red, white, blue.
    InternationalFlag.c -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M0 60h300v180H0z\"/><path fill=\"red\" d=\"M0 120h300v60H0z\"/></svg>"
    InternationalFlag.d -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M0 60h300v180H0zm0-360h300v150H0z\"/></svg>"
    InternationalFlag.e -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 360h300v180H0zM0 0h300v150H0z\"/><path fill=\"red\" d=\"M0 150h300v150H0z\"/></svg>"
    // The red path joins the midpoints of the four edges, drawing a diamond on the white square.
    InternationalFlag.f -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path d=\"M0 150L150 0l150 150-150 150z\" fill=\"red\"/></svg>"
    InternationalFlag.g -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M50 0h50v300H50zm100 0h50v300h-50zm100 0h50v300h-50z\"/></svg>"
    InternationalFlag.h -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path fill=\"red\" d=\"M150 0h300v300H150z\"/></svg>"
    // The circle has no fill attribute, so it renders in black, centred at (150,150) with radius
    // 75 on the yellow square.
    InternationalFlag.i -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><circle r=\"75\" cy=\"150\" cx=\"150\"/></svg>"
    InternationalFlag.j -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M0 100h300v100H0z\"/></svg>"
    InternationalFlag.k -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h150v300H0z\"/><path fill=\"#00f\" d=\"M150 0h150v300H150z\"/></svg>"
    InternationalFlag.l -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path d=\"M150 0h150v150H150zM0 150h150v150H0z\"/></svg>"
    // One closed polygon traces both diagonals as a single cross. The same outline recurs in three
    // other branches with different colours.
    InternationalFlag.m -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path d=\"M0 0v35.356L114.644 150 0 264.644V300h35.356L150 185.356 264.644 300H300v-35.356L185.356 150 300 35.356V0h-35.356L150 114.644 35.356 0zm600 300h300v300H600z\" fill=\"#fff\"/></svg>"
    // Eight 75-unit squares, each placed with relative moves from where the previous one closed,
    // form a checkerboard of white over blue.
    InternationalFlag.n -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path d=\"M75 0v75h75V0zm75 75v75h75V75zm75 0h75V0h-75zm0 75v75h75v-75zm0 75h-75v75h75zm-75 0v-75H75v75zm-75 0H0v75h75zm0-75V75H0v75z\" fill=\"#fff\"/></svg>"
    InternationalFlag.o -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path d=\"M0 0l300 300V0\" fill=\"red\"/></svg>"
    InternationalFlag.p -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M100 100h100v100H100z\"/></svg>"
    InternationalFlag.q -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/></svg>"
    InternationalFlag.r -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"red\" d=\"M0 0h300v300H0z\"/><path fill=\"#ff0\" d=\"M0 120h300v60H0zM120 0h60v300h-60z\"/></svg>"
    InternationalFlag.s -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M100 100h100v100H100z\"/></svg>"
    // The 400x300 branches share the triangle M0 300V0l400 150z, whose point sits at (400,150),
    // halfway down the right edge. Each of them adds one overlay inside it.
    InternationalFlag.substitute1 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 400 300\"><path d=\"M0 300V0l400 150z\" fill=\"#00f\"/><path d=\"M0 60l253 90L0 240z\" fill=\"#ff0\"/></svg>"
    InternationalFlag.substitute2 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 400 300\"><path d=\"M0 300V0l400 150z\" fill=\"#00f\"/><path d=\"M200 75v150l200-75z\" fill=\"#fff\"/></svg>"
    // The overlay path has no fill, so it renders black.
    InternationalFlag.substitute3 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 400 300\"><path d=\"M0 300V0l400 150z\" fill=\"#fff\"/><path d=\"M0 100v100h267l132-50v-1l-132-49z\"/></svg>"
    InternationalFlag.substitute4 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 400 300\"><path d=\"M0 300V0l400 150z\" fill=\"red\"/><path fill=\"#ff0\" d=\"M0 100h100v100H0z\"/></svg>"
    InternationalFlag.t -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"red\" d=\"M0 0h100v300H0z\"/><path fill=\"#fff\" d=\"M100 0h100v300H100z\"/><path fill=\"#00f\" d=\"M200 0h100v300H200z\"/></svg>"
    InternationalFlag.u -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path fill=\"red\" d=\"M0 0h150v150H0zm150 150h150v150H150z\"/></svg>"
    InternationalFlag.v -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path d=\"M0 0v35.356L114.644 150 0 264.644V300h35.356L150 185.356 264.644 300H300v-35.356L185.356 150 300 35.356V0h-35.356L150 114.644 35.356 0zm600 300h300v300H600z\" fill=\"red\"/></svg>"
    InternationalFlag.w -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M60 60h180v180H60z\"/><path fill=\"red\" d=\"M120 120h60v60h-60z\"/></svg>"
    InternationalFlag.x -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M0 120h300v60H0zM120 0h60v300h-60z\"/></svg>"
    InternationalFlag.y -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path d=\"M60 0L0 60v60L120 0zm120 0L0 180v60L240 0zm120 0L0 300h60L299.218 64.843zm0 120L120 300h60l120-120zm0 120l-60 60h60z\" fill=\"red\"/></svg>"
    // Four triangles meet at the centre (150,150). The left one has no fill, so it is black, and
    // its stroke outlines it in black as well.
    InternationalFlag.z -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path d=\"M0 300l150-150L0 0z\" stroke=\"#000\"/><path d=\"M0 0h300L150 150\" fill=\"#ff0\"/><path d=\"M0 300h300L150 150\" fill=\"red\"/><path d=\"M150 150l150 150V0z\" fill=\"#00f\"/></svg>"
    // The red band's corners sit on the tapered outline: at x 200 the top edge is 80×200/600 ≈
    // 26.667 units down, which gives the start point (200,26.667).
    InternationalFlag.pennant0 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#ff0\"/><path d=\"M200 26.667v146.665l200-26.665V53.332z\" fill=\"red\"/></svg>"
    InternationalFlag.pennant1 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#fff\"/><circle cx=\"100\" cy=\"100\" r=\"50\" fill=\"red\"/></svg>"
    InternationalFlag.pennant2 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#00f\"/><circle r=\"50\" cy=\"100\" cx=\"100\" fill=\"#fff\"/></svg>"
    InternationalFlag.pennant3 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"red\"/><path d=\"M200 26.667v146.665l200-26.665V53.332z\" fill=\"#fff\"/><path d=\"M400 53.332v93.335l200-26.668V80z\" fill=\"#00f\"/></svg>"
    // A single white path draws a cross. Its vertical bar spans x 85 to 115, with ends that follow
    // the taper. Its horizontal bar spans y 85 to 115 and runs to x 600.
    InternationalFlag.pennant4 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"red\"/><path d=\"M85 11.333V85H0v30h85v73.666l30-4V115h485V85H115V15.333z\" fill=\"#fff\"/></svg>"
    InternationalFlag.pennant5 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80L0 0z\" fill=\"#ff0\"/><path d=\"M300 39.999v120l300-40V80z\" fill=\"#00f\"/></svg>"
    InternationalFlag.pennant6 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#fff\"/><path d=\"M0 0v100h600V80z\"/></svg>"
    InternationalFlag.pennant7 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"red\"/><path d=\"M0 0v100h600V80z\" fill=\"#ff0\"/></svg>"
    InternationalFlag.pennant8 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#fff\"/><path d=\"M85 11.333V85H0v30h85v73.666l30-4V115h485V85H115V15.333z\" fill=\"red\"/></svg>"
    // Four quarters meet at (300,100): white top-left, black top-right (no fill), red bottom-left,
    // and the yellow base left showing bottom-right.
    InternationalFlag.pennant9 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 600 200\"><path d=\"M0 0v200l600-80V80z\" fill=\"#ff0\"/><path d=\"M0 0v100.001h300V40z\" fill=\"#fff\"/><path d=\"M300 40v60h300V80z\"/><path d=\"M0 100v100l300-40v-60z\" fill=\"red\"/></svg>"
    // Five blue plus signs, each 60 units across with 20-unit arms, are centred at (50,50),
    // (250,50), (250,250), (50,250) and (150,150) on white.
    InternationalFlag.nato0 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M40 20h20v20h20v20H60v20H40V60H20V40h20V20H0z\"/><path fill=\"#00f\" d=\"M240 20h20v20h20v20h-20v20h-20V60h-20V40h20V20H0z\"/><path fill=\"#00f\" d=\"M240 220h20v20h20v20h-20v20h-20v-20h-20v-20h20v-20H0z\"/><path fill=\"#00f\" d=\"M40 220h20v20h20v20H60v20H40v-20H20v-20h20v-20H0z\"/><path fill=\"#00f\" d=\"M140 120h20v20h20v20h-20v20h-20v-20h-20v-20h20v-20H0z\"/></svg>"
    // Branches from here to the end of this function draw a full-square ground, then paint one
    // 100-unit band, a 60-unit stripe or a diagonal pattern over it.
    InternationalFlag.nato1 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"red\" d=\"M0 0h300v300H0z\"/><path fill=\"#ff0\" d=\"M0 100h300v100H0z\"/></svg>"
    InternationalFlag.nato2 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path fill=\"red\" d=\"M0 100h300v100H0z\"/></svg>"
    InternationalFlag.nato3 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"red\" d=\"M0 100h300v100H0z\"/></svg>"
    InternationalFlag.nato4 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"red\" d=\"M0 0h300v300H0z\"/><path d=\"M0 0v35.356L114.644 150 0 264.644V300h35.356L150 185.356 264.644 300H300v-35.356L185.356 150 300 35.356V0h-35.356L150 114.644 35.356 0z\" fill=\"#fff\"/></svg>"
    InternationalFlag.nato5 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path d=\"M0 0v35.356L114.644 150 0 264.644V300h35.356L150 185.356 264.644 300H300v-35.356L185.356 150 300 35.356V0h-35.356L150 114.644 35.356 0z\" fill=\"#00f\"/></svg>"
    // This literal lists xmlns after viewBox, and attribute order does not change SVG rendering.
    // Three blue paths draw bands that run diagonally from lower left to upper right across the
    // white ground.
    InternationalFlag.nato6 -> "<svg height=\"$height\" viewBox=\"0 0 300 300\" xmlns=\"http://www.w3.org/2000/svg\"><path fill=\"#fff\" d=\"M0 0h300v300H0z\"/><path d=\"M0 85.7L85.7 0h85.7L0 171.4z\" fill=\"#00f\"/><path d=\"M257.1 0H300v42.85L42.85 300H0v-42.9z\" fill=\"#00f\"/><path d=\"M300 128.57v85.7l-85.7 85.7h-85.7z\" fill=\"#00f\"/></svg>"
    InternationalFlag.nato7 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"red\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M120 0h60v300h-60z\"/></svg>"
    InternationalFlag.nato8 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#ff0\" d=\"M0 0h300v300H0z\"/><path fill=\"#00f\" d=\"M120 0h60v300h-60z\"/></svg>"
    InternationalFlag.nato9 -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\"><path fill=\"#00f\" d=\"M0 0h300v300H0z\"/><path fill=\"#fff\" d=\"M120 0h60v300h-60z\"/></svg>"
}

/**
 * Unlike the function above, this when has no subject and compares with == (equals). Its else
 * branch returns null, so the result type is String? and any RaceFlag besides these four yields
 * null, which callers must handle.
 */
fun RaceFlag.svg(height: Int) = when {
    // Race flags use an upright 200x300 viewBox, so for height 30 the rendered width is 20.
    this == RaceFlag.to_port -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 200 300\"><path fill=\"red\" d=\"M0 0h200v300H0z\"/></svg>"
    // The green triangle's base lies along the bottom edge and its apex is at (100,0).
    this == RaceFlag.to_starboard -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 200 300\"><path d=\"M0 300h200L100 0z\" fill=\"#0f0\"/></svg>"
    // The white rectangle is inset by 1 unit because a stroke is centred on its outline: with
    // stroke-width 2 it reaches from 0 to 200 and from 0 to 300, exactly the viewBox edges. The
    // black bar spans x 40 to 160 and y 85 to 115, centred on (100,100).
    this == RaceFlag.minus -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 200 300\"><path fill=\"#fff\" stroke=\"#000\" stroke-width=\"2\" d=\"M1 1h198v298H1z\"/><path d=\"M40 85h120v30H40z\"/></svg>"
    // The frame matches the branch above, and a vertical bar at x 85 to 115, y 40 to 160 crosses
    // the horizontal bar at (100,100).
    this == RaceFlag.plus -> "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 200 300\"><path fill=\"#fff\" stroke=\"#000\" stroke-width=\"2\" d=\"M1 1h198v298H1z\"/><path d=\"M85 40h30v120H85zM40 85h120v30H40z\"/></svg>"
    else -> null
}
