// Links the main sources that src/build/sources.txt selects into target/selected-sources, the one
// source root kotlinc compiles. Each line of sources.txt is a path glob below src/main/java
// ("**" spans folders); a line starting with "!" leaves matching files out; "#" starts a comment.
import java.nio.file.*

def base = project.basedir.toPath()
def root = base.resolve('src/main/java')
def out = Paths.get(project.build.directory, 'selected-sources')
if (Files.exists(out)) out.toFile().deleteDir()
def fs = FileSystems.default
def rules = base.resolve('src/build/sources.txt').toFile().readLines()*.replaceAll(/#.*/, '')*.trim().findAll { it }
        .collect { l -> l.startsWith('!') ? [false, fs.getPathMatcher('glob:' + l.substring(1).trim())]
                                          : [true, fs.getPathMatcher('glob:' + l)] }
int n = 0
Files.walk(root).filter { Files.isRegularFile(it) }.forEach { f ->
    def rel = root.relativize(f)
    boolean on = false
    rules.each { r -> if (r[1].matches(rel)) on = r[0] }
    if (!on) return
    def link = out.resolve(rel.toString())
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toAbsolutePath())
    n++
}
log.info("sources: ${n} files selected by src/build/sources.txt")
