# the glow of the sea behind the run; the engine moves it with the camera
textures=/Particles/star_glow.png
count=1
life_ms=0
size=20
